/*
 * Builds the platform grid when the page is created: ShareSDK's platforms come first, then the
 * caller's own cells, in as many columns as the subclass's adapter gives. A tap on a platform
 * passes it to the share code, a tap on a custom cell runs that cell's listener, and either way
 * the page then closes.
 */
package com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.mob.tools.FakeActivity;

import java.util.ArrayList;
import java.util.Arrays;

/** The page that lists the platforms (and the caller's own cells); a tap shares there and closes it. */
public abstract class PlatformPage extends FakeActivity {
	private final OnekeyShareThemeImpl impl;

	public PlatformPage(OnekeyShareThemeImpl impl) {
		this.impl = impl;
	}

	@Override
	public void onCreate() {
		// Copied into an ArrayList because the fixed-size list from Arrays.asList would reject
		// addAll.
		final ArrayList<Object> cells = new ArrayList<Object>(Arrays.asList((Object[]) ShareSDK.getPlatformList(getContext())));
		cells.addAll(impl.customerLogos);
		PlatformPageAdapter adapter = newAdapter(cells);
		GridView grid = new GridView(getContext());
		grid.setNumColumns(adapter.getLineSize());
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object cell = cells.get(position);
				if (cell instanceof Platform) {
					impl.shareTo((Platform) cell);
				} else {
					((CustomerLogo) cell).listener.onClick(view);
				}
				finish();
			}
		});
		setContentView(grid);
	}

	protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> cells);
}
