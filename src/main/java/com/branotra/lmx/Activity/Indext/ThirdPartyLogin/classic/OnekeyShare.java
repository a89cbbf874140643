package com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic;

import android.content.Context;

/** One-tap share: collects what to share, then shows the platform page to pick where. */
public class OnekeyShare {
	private final OnekeyShareThemeImpl theme = new OnekeyShareThemeImpl();

	public void disableSSOWhenAuthorize() {
		theme.disableSSO = true;
	}

	public void setTitle(String title) {
		theme.params.setTitle(title);
	}

	public void setTitleUrl(String titleUrl) {
		theme.params.setTitleUrl(titleUrl);
	}

	public void setText(String text) {
		theme.params.setText(text);
	}

	public void setImageUrl(String imageUrl) {
		theme.params.setImageUrl(imageUrl);
	}

	public void setUrl(String url) {
		theme.params.setUrl(url);
	}

	public void setSite(String site) {
		theme.params.setSite(site);
	}

	/** Lets the caller change what goes to each platform just before it is shared. */
	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		theme.customizeCallback = callback;
	}

	/** Adds a cell of the caller's own to the platform page. */
	public void setCustomerLogo(CustomerLogo logo) {
		theme.customerLogos.add(logo);
	}

	public void show(Context context) {
		theme.show(context);
	}
}
