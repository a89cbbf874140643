/*
 * Feeds a ListView from a list of collect records, each row showing an image fetched by URI with
 * Universal Image Loader and text for the id, title, count and time. Views are inflated once per
 * row and cached in a ViewHolder kept as the row's tag, so getView then only rebinds data. The
 * adapter reads the list it was given at every call, so later changes to that list show after the
 * ListView asks again.
 */
package com.branotra.lmx.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branotra.lmx.Activity.me.me_wdscActivity;
import com.branotra.lmx.R;
import com.branotra.lmx.object.collect;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CollectAdapter extends BaseAdapter {

    private List<collect> list;
    private Context context;
    /**
     * Only a me_wdscActivity can construct it; that activity is the Context used for inflation.
     */
    public CollectAdapter(me_wdscActivity context, List<collect> list2) {
        list = list2;
        this.context=context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // Inflates and looks up child views only when no recycled row is offered. The two icon
        // ImageViews (wzfwd, shijian) are looked up but never changed here, so they keep what the
        // layout defines.
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_item4, null);
            viewholder.wztp = (ImageView) convertView
                    .findViewById(R.id.index_wztp);
            viewholder.biaoti = (TextView) convertView
                    .findViewById(R.id.index_wzbt);
            viewholder.wzfwd = (ImageView) convertView
                    .findViewById(R.id.index_im_renshu);
            viewholder.fwrs = (TextView) convertView
                    .findViewById(R.id.index_tx_renshu);
            viewholder.shijian = (ImageView) convertView
                    .findViewById(R.id.index_im_shijian);
            viewholder.sj = (TextView) convertView
                    .findViewById(R.id.index_tx_shijian);
            viewholder.ids = (TextView) convertView
                    .findViewById(R.id.tz_id);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        collect co = list.get(position);
        System.out.println("position+++++++++++"+position);
       String mImageUri=co.getWztb();
        System.out.println("最新文章的图片"+mImageUri);
        // Loads the row image from the record's URI through the Universal Image Loader singleton,
        // which must already be initialised.
        ImageLoader.getInstance().displayImage(mImageUri,viewholder.wztp);
        // The four text fields are set on every call so a recycled row never keeps another
        // position's text.
        viewholder.ids.setText(co.getIds());
        viewholder.biaoti.setText(co.getBiaoti());
        viewholder.fwrs.setText(co.getFwrs());

        viewholder.sj.setText(co.getSj());
        return convertView;

    }
    class ViewHolder {     //防止重复加载，防止卡顿
        public ImageView wztp;
        public TextView biaoti;
        public ImageView wzfwd;
        public TextView fwrs;
        public ImageView shijian;
        public TextView sj;
        public TextView ids;
    }

}
