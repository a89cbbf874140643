/*
 * Shows the zhuangjia layout and sends the back key first to the fragment registered through
 * setSelectedFragment, then to the fragment back stack, and finally to the default handling.
 */
package com.branotra.lmx;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class zhuanjiaActivity extends FragmentActivity implements BackHandledInterface{
	private BackHandleFragment mBackHandleFragment;

	private boolean hadIntercept;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuangjia);
	}

	@Override
	public void setSelectedFragment(BackHandleFragment selectedFragment) {
		// The latest registration wins, and only that fragment gets the first chance at a back
		// press.
		this.mBackHandleFragment = selectedFragment;
	}

	@Override
	public void onBackPressed() {

		// A fragment that returns true consumes the press. Otherwise, with two back-stack entries
		// one press pops one entry and the activity stays; with no entries, super.onBackPressed
		// closes the activity.
		if (mBackHandleFragment == null || !mBackHandleFragment.onBackPressed()) {
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
				super.onBackPressed();
			} else {
				getSupportFragmentManager().popBackStack();
			}

		}
	}
}
