/*
 * Holds the share content and options that OnekeyShare fills in, opens the landscape or portrait
 * platform page, and runs the share when PlatformPage reports a tapped platform. The context
 * passed to show is kept for the three result callbacks, which report success, failure or cancel
 * in a short toast, so show must run before any share.
 */
package com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.land.PlatformPageLand;
import com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.port.PlatformPagePort;

import java.util.ArrayList;
import java.util.HashMap;

/** Shows the platform page for the screen's orientation and shares to the platform picked there. */
public class OnekeyShareThemeImpl implements PlatformActionListener {
	final Platform.ShareParams params = new Platform.ShareParams();
	final ArrayList<CustomerLogo> customerLogos = new ArrayList<CustomerLogo>();
	ShareContentCustomizeCallback customizeCallback;
	boolean disableSSO;
	private Context context;

	public void show(Context context) {
		this.context = context;
		boolean land = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// The page gets this object back so that a tap can call shareTo.
		PlatformPage page = land ? new PlatformPageLand(this) : new PlatformPagePort(this);
		page.show(context, null);
	}

	public void shareTo(Platform platform) {
		if (customizeCallback != null) {
			// The callback edits the one shared params object in place, so its changes also stay
			// for any later share from this instance.
			customizeCallback.onShare(platform, params);
		}
		platform.SSOSetting(disableSSO);
		platform.setPlatformActionListener(this);
		platform.share(params);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Toast.makeText(context, "分享成功：" + platform.getName(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Toast.makeText(context, "分享失败：" + t.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
	}
}
