/*
 * Fixes the line size at six, which PlatformPage uses as the grid's column count. With 14 cells,
 * for example, the grid shows three lines, the last holding two.
 */
package com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.land;

import com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.PlatformPage;
import com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** The platform cells in landscape: six to a line. */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

	public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
		super(page, cells);
	}

	@Override
	protected int getLineSize() {
		return 6;
	}
}
