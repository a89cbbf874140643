/*
 * Turns the same cell list that PlatformPage indexes on taps into grid cells, so position n in the
 * grid is always cells.get(n). Subclasses fix only the line size, which PlatformPage uses as the
 * column count.
 */
package com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;

/** The cells of the platform page: each platform by its name, each custom cell by its label and logo. */
public abstract class PlatformPageAdapter extends BaseAdapter {
	private final PlatformPage page;
	private final ArrayList<Object> cells;

	public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells) {
		this.page = page;
		this.cells = cells;
	}

	/** How many cells stand in one line of the page. */
	protected abstract int getLineSize();

	@Override
	public int getCount() {
		return cells.size();
	}

	@Override
	public Object getItem(int position) {
		return cells.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is, so every property below is set again for each
		// position.
		TextView cell = convertView == null ? new TextView(page.getContext()) : (TextView) convertView;
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(8, 24, 8, 24);
		Object item = cells.get(position);
		if (item instanceof Platform) {
			cell.setText(((Platform) item).getName());
			// Clears any logo left over from a custom cell this view showed before.
			cell.setCompoundDrawables(null, null, null, null);
		} else {
			CustomerLogo logo = (CustomerLogo) item;
			cell.setText(logo.label);
			// A custom cell with a null bitmap shows its label only.
			BitmapDrawable icon = logo.logo == null ? null : new BitmapDrawable(page.getContext().getResources(), logo.logo);
			cell.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
		}
		return cell;
	}
}
