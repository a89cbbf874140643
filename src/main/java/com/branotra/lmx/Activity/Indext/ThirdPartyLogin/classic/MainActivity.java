/*
 * Activity that declares five message codes numbered 1 to 5, along with fields for two buttons and
 * three image views. Its onCreate only calls the superclass, so no layout is set and those fields
 * stay null.
 */
package com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

public class MainActivity extends Activity {
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;

	private Button btnShare, btnRemoveMsg;
	private ImageView ivSinaWeibo, ivWeChat, ivQQ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
