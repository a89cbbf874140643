/*
 * Portrait variant of PlatformPage. Its onCreate requests portrait orientation before the parent's
 * onCreate runs. Its newAdapter factory returns a PlatformPageAdapterPort built from this page and
 * the given resource list.
 */
package com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.port;

import com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.OnekeyShareThemeImpl;
import com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.PlatformPage;
import com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	@Override
	public void onCreate() {
		requestPortraitOrientation();
		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> res) {
    return new PlatformPageAdapterPort(this, res);
	}

}
