/*
 * Landscape variant of PlatformPage. Its onCreate requests landscape orientation before the
 * parent's onCreate runs. Its newAdapter factory returns a PlatformPageAdapterLand built from this
 * page and the given resource list.
 */
package com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.land;

import com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.OnekeyShareThemeImpl;
import com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.PlatformPage;
import com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	@Override
	public void onCreate() {
		requestLandscapeOrientation();
		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> res) {
		return new PlatformPageAdapterLand(this, res);
	}

}
