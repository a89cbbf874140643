/*
 * Feeds a list view from a List of ArticleObject rows. getCount and getItem read that list
 * directly. getView inflates listview_item2 only when no row is offered for reuse, caches the
 * child views in a ViewHolder kept as the view's tag, and then binds the row at the given
 * position. The constructor keeps the caller's list reference rather than a copy, so later changes
 * to that list change what getCount and getView return.
 */
package com.branotra.lmx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ArticleesAdapter extends BaseAdapter{

	private List<ArticleObject> list;
	private Context context;

	/**
	 * Caches the looked-up child views so a reused row skips findViewById on every bind.
	 */
	class ViewHolder{

		public ImageView wztp;
		public TextView biaoti;
		public ImageView wzfwd;
		public TextView fwrs;
		public ImageView shijian;
		public TextView sj;
		public TextView ids;

	}

	public ArticleesAdapter(Context context, List<ArticleObject> list) {

		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so row 3 reports id 3 whatever article it holds.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		// A null convertView means no old row is offered for reuse, so one is inflated and its
		// holder attached with setTag; otherwise the holder saved that way is read back.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item2, null);
			viewHolder.wztp = (ImageView) convertView.findViewById(R.id.index_wztp);
			viewHolder.biaoti = (TextView) convertView.findViewById(R.id.index_wzbt);
			viewHolder.wzfwd = (ImageView) convertView.findViewById(R.id.index_im_renshu);
			viewHolder.fwrs = (TextView) convertView.findViewById(R.id.index_tx_renshu);
			viewHolder.shijian = (ImageView) convertView.findViewById(R.id.index_im_shijian);
			viewHolder.sj = (TextView) convertView.findViewById(R.id.index_tx_shijian);
			viewHolder.ids = (TextView) convertView.findViewById(R.id.ids);
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		ArticleObject articleObject = list.get(position);

		String mImageUri = articleObject.getWztb();

		// Every bind passes this row's wztb to the shared ImageLoader singleton, so a reused row
		// is given its new image URI instead of keeping the old one.
		ImageLoader.getInstance().displayImage(mImageUri, viewHolder.wztp);

		viewHolder.biaoti.setText(articleObject.getBiaoti());
		viewHolder.fwrs.setText(articleObject.getFwrs());
		viewHolder.sj.setText(articleObject.getSj());
		// The id is written into a view of its own, so each bound row carries its article id
		// alongside the visible fields.
		viewHolder.ids.setText(articleObject.getId());

		return convertView;
	}

}
