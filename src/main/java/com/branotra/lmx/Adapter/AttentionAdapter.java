/*
 * Feeds a ListView from a caller-supplied list of attention records, one row per element, each
 * showing an image loaded by URI and three text fields. Rows are inflated once, and their child
 * views are cached in a ViewHolder stored as the row's tag, so recycled rows are rebound without
 * new lookups. The adapter reads whatever the list holds at each call.
 */
package com.branotra.lmx.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.branotra.lmx.Activity.me.me_wdgzActivity;
import com.branotra.lmx.R;
import com.branotra.lmx.object.attention;

import java.util.List;

public class AttentionAdapter extends BaseAdapter {

    private List<attention> list;
    private Context context;
    private LayoutInflater mInflater;
    private ImageLoader mImageLoader;
    /**
     * Only a me_wdgzActivity can construct this adapter; it is kept as the Context used to inflate
     * rows.
     */
    public AttentionAdapter(me_wdgzActivity context, List<attention> list2) {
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
        // The position doubles as the id, so ids stay tied to a record only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // A null convertView means no row is offered for reuse, so the layout is inflated and its
        // views looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_item3, null);
            viewholder.zjtxs = (ImageView) convertView
                    .findViewById(R.id.me_img_wdgz);
            viewholder.zjnames= (TextView) convertView.findViewById(R.id.me_zj_name);
            viewholder.zwzws= (TextView) convertView.findViewById(R.id.me_zj_zc);
            viewholder.expertid= (TextView) convertView.findViewById(R.id.tz);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        attention atton = list.get(position);
       String mImageUri=atton.getZjtxs();
        System.out.println("最新文章的图片"+mImageUri);
        // The fully qualified name is needed because the imported ImageLoader is Volley's class,
        // while loading by URI into an ImageView here uses Universal Image Loader's singleton,
        // which must be initialised before this call.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(mImageUri,viewholder.zjtxs);
        viewholder.zjnames.setText(atton.getZjname());
        // All four views are written on every bind, so a recycled row shows nothing left over from
        // its previous position.
        viewholder.expertid.setText(atton.getExpertid());
        viewholder.zwzws.setText(atton.getZjzw());
        return convertView;

    }
    class ViewHolder {     //防止重复加载，防止卡顿
        public ImageView zjtxs;
        public TextView zjnames;
        public TextView zwzws;
        public TextView expertid;

    }

}
