/*
 * Callback that receives a ShareSDK Platform together with the Platform.ShareParams to be shared.
 */
package com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
