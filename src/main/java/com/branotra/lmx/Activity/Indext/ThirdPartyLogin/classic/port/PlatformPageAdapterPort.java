/*
 * Fixes the line size at three, which PlatformPage uses as the grid's column count. With 7 cells,
 * for example, the grid shows three lines, the last holding one.
 */
package com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.port;

import com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.PlatformPage;
import com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** The platform cells in portrait: three to a line. */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

	public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
		super(page, cells);
	}

	@Override
	protected int getLineSize() {
		return 3;
	}
}
