/*
 * Lists a second category of articles in pages, adding rows on each pull. `onCreateView` sets this
 * fragment as the pull-down listener and loads page 1. `newMinor` fetches page `pageIndex` on a
 * new thread. It fills the shared `list` from the reply, records the server's page total in
 * `totalPages`, and binds the adapter and a row-click handler. `onRefresh` restarts at page 1 and
 * `onLoadMore` advances by one page, both checking `pageIndex` against `totalPages`. Tapping a row
 * opens `NewArticleActivity` with the row's id and title.
 */
package com.branotra.lmx.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.branotra.lmx.NewArticleActivity;
import com.branotra.lmx.OkHttpClientManager;
import com.branotra.lmx.R;
import com.branotra.lmx.listview.PullDownListView;
import com.branotra.lmx.object.HotObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with `PullDownListView`, which calls `onRefresh` on a pull-down and
 * `onLoadMore` on a pull-up.
 */
public class minor_classFragment extends Fragment implements PullDownListView.OnRefreshListioner {
    /**
     * Rows per page in the footer checks of `onLoadMore`; the URL states 10 separately, so both
     * must agree.
     */
    private int maxAount = 10;
    private View view;
    /**
     * Every loaded row from all pages; `mistressAdapter` wraps this same object rather than its
     * own copy.
     */
    final List<HotObject> list = new ArrayList<HotObject>();
    MistressAdapter mistressAdapter;
    private ListView mListView;
    private PullDownListView mPullDownView;
    private Handler mHandler = new Handler();
    /**
     * The page last asked for, counting from 1; 0 before any request.
     */
    int pageIndex = 0;//当前页
    int totalPages = 1;//总页数
    String response_article;
    /**
     * Replaced by each parsed row in turn, then by whatever row the user taps.
     */
    String ids;//新闻对应id
    String tit;//标题
    private TextView textView2;

    String page;
    JSONObject pageInfo;


    /**
     * Builds the view, connects the pull-down container and requests page 1 when the page counters
     * allow.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_minor_class_fragment, container, false);

        mListView = (ListView) view.findViewById(R.id.listView_mistress);

        mPullDownView = (PullDownListView) view.findViewById(R.id.sreach_list3);

        mPullDownView.setRefreshListioner(this);

        // Replaces the list looked up above with the pull-down container's inner list, which is
        // the one that receives the adapter and the clicks.
        mListView = mPullDownView.mListView;
        mPullDownView.setMore(true);
        // Null before the first reply arrives; after a view rebuild it reattaches the rows already
        // held.
        mListView.setAdapter(mistressAdapter);

        // Starting from 0 and 1, this advances to page 1 and fetches it; on a later view creation
        // the stored counters decide.
        if (pageIndex < totalPages) {
            //马上更新一次界面
            pageIndex++;
            newMinor(maxAount);
        }

        return view;
    }

    /**
     * Fetches page `pageIndex` with 10 rows on a new thread and turns the reply into `HotObject`
     * rows.
     */
    private void newMinor(int allAount) {

        new Thread() {

            @Override
            public void run() {
                try {

                    System.out.println("6666s3=" + pageIndex);
                    OkHttpClientManager.getAsyn("http://api.newsfeed.example/news.do?work=queryTypeNameNewsApp&name=小三类&pageNo=" + pageIndex
                            + "&showLine=" + 10, new OkHttpClientManager.ResultCallback() {


                        @Override
                        public void onError(Request request, Exception e) {
                            // Steps back the page number raised before the request, so a later
                            // load-more retries this page.
                            pageIndex--;
                        }

                        @Override
                        public void onResponse(Object response) {

                            String p = "";

                            Log.i("TAG", "" + response);

                            try {
                                // Expects an array whose element 0 holds the page total under
                                // `allPaginal` and the rows under `list`.
                                JSONArray jsonArray = new JSONArray(response.toString());
                                pageInfo = (JSONObject) jsonArray.get(0);
                                page = pageInfo.getString("allPaginal");
                                System.out.println("33333333333333333==" + page);
                                // Replaced on every reply and read by both gesture handlers to
                                // decide whether more pages exist.
                                totalPages = Integer.valueOf(page);
                                System.out.println("sbsbsbsb==" + totalPages);
                                // The rows come back as text and need a second parse to become a
                                // JSON array.
                                p = pageInfo.getString("list");
                                JSONArray jsonArrays = new JSONArray(p);
                                System.out.println("lmx:" + jsonArrays.length());
                                System.out.println("list的json数据:" + p);
                                for (int i = 0; i < jsonArrays.length(); i++) {
                                    JSONObject newsObject = (JSONObject) jsonArrays.get(i);

                                    HotObject newsobject = new HotObject();
                                    newsobject.setWztb(newsObject.getString("pic"));
                                    newsobject.setBiaoti(newsObject.getString("title"));
                                    newsobject.setFwrs(newsObject.getString("increment"));       //浏览次数
                                    newsobject.setSj(newsObject.getString("begdate"));
                                    newsobject.setId(newsObject.getString("id"));
                                    // These fields end up holding the last row of the page, until
                                    // a tap replaces them.
                                    ids = newsObject.getString("id");
                                    tit = newsObject.getString("title");

                                    System.out.println("解析了得到的ID是：" + newsObject.getString("id"));
                                    //解析查看次数
                                    System.out.println("解析了得到的数据是：" + newsObject.getString("increment"));
                                    // Adds to whatever is already loaded; a refresh empties `list`
                                    // before requesting page 1.
                                    list.add(newsobject);
                                }
                                //点击项，传递新闻id到文章界面

                                // One adapter wraps the full list; later pages only tell it
                                // that the list grew.
                                if (mistressAdapter == null) {
                                    mistressAdapter = new MistressAdapter(getContext(), list);
                                    mListView.setAdapter(mistressAdapter);
                                } else {
                                    mistressAdapter.notifyDataSetChanged();
                                }

                                // Installed again after every reply; the handler takes the values
                                // from the tapped row's views.
                                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
//查看对应选项点击获得的ID并显示出来


                                        TextView textView = (TextView) view.findViewById(R.id.ids3);
                                        // Reads the id that `getView` wrote into the row's `ids3`
                                        // view.
                                        ids = textView.getText().toString();

                                        TextView textView1 = (TextView) view.findViewById(R.id.index_wzbt3);
                                        tit = textView1.getText().toString();

                                        textView2 = (TextView) view.findViewById(R.id.page3);
                                        System.out.println("xxxxx==" + textView2.getText().toString());


                                        // Passes the id and title under the keys `ids` and `tit`.
                                        Intent intent = new Intent();
                                        intent.putExtra("ids", ids);
                                        intent.putExtra("tit", tit);
                                        System.out.println("========" + ids);

                                        intent.setClass(getActivity(), NewArticleActivity.class);
                                        startActivity(intent);


                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }


                    });


                } catch (Exception e) {
                    // Only failures raised while starting the request land here; request failures
                    // go to `onError`.
                    e.printStackTrace();
                }
                super.run();
            }

        }.start();
    }

    /**
     * Runs the refresh 1.5 seconds after the pull-down gesture, on the handler's thread.
     */
    @Override
    public void onRefresh() {//下拉刷新
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                System.out.println("---------------------------x" + totalPages);
                System.out.println("---------------------------j" + pageIndex);
                // False only once `pageIndex` has passed `totalPages`, as when a newer reply
                // shrank the page count.
                if (pageIndex <= totalPages) {
                    // Pull-down clears list and loads page 1 again.
                    pageIndex = 1;
                    list.clear();
                    if (mistressAdapter != null) {
                        mistressAdapter.notifyDataSetChanged();
                    }
                    newMinor(maxAount);
                    // Marks the refresh done at once, while the request is still running; the new
                    // rows come in through the callback.
                    mPullDownView.onRefreshComplete();
                    mPullDownView.setMore(true);
                } else {
                    mPullDownView.onRefreshComplete();
                    mPullDownView.setMore(false);
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).
                            show();
                }


            }
        }, 1500);
    }

    /**
     * After a 1.5-second delay, asks for the next page if the last reply reported more.
     */
    @Override
    public void onLoadMore() {//上拉加载更多
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // With `totalPages` = 3, pages 2 and 3 are fetched on two pulls; a third pull
                // reaches the else branch and shows the toast.
                if (pageIndex < totalPages) {
                    pageIndex++;
                    newMinor(maxAount);
                    mPullDownView.onLoadMoreComplete();
                    // The list does not yet hold the page just requested. Example: 10 rows on page
                    // 1, `pageIndex` now 2, and 10 <= 10 keeps more-loading enabled.
                    if (list.size() <= maxAount * (pageIndex - 1)) {
                        mPullDownView.setMore(true);
                    }
                } else {
                    mPullDownView.onLoadMoreComplete();
                    // Turns off more-loading only past 10 rows; a lone short page leaves the
                    // footer setting alone.
                    if (list.size() > maxAount) {
                        mPullDownView.setMore(false);
                    }
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).
                            show();
                }

            }
        }, 1500);

    }

    //自定义adapter------------------------
    public class MistressAdapter extends BaseAdapter {
        private Context mcontext3;
        private List<HotObject> list;

        /**
         * Keeps the caller's list object and the context used to inflate rows.
         */
        public MistressAdapter(Context context, List<HotObject> list) {
            this.list = list;
            mcontext3 = context;
        }

        @Override
        public int getCount() {
            // Row count comes straight from the shared list and changes with each page or refresh
            // once the adapter is notified.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position is used as the row id and shifts whenever the list is rebuilt.
            return position;
        }

        /**
         * Fills the child views from the `HotObject` at this position, inflating a new row and its
         * holder only when no recycled row is passed in.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // A null parent leaves layout sizing to the list view.
                convertView = LayoutInflater.from(mcontext3).inflate(R.layout.listview_items3, null);
                holder.wztp = (ImageView) convertView.findViewById(R.id.index_wztp3);
                holder.biaoti = (TextView) convertView.findViewById(R.id.index_wzbt3);
                holder.wzfwd = (ImageView) convertView.findViewById(R.id.index_im_renshu3);
                holder.fwrs = (TextView) convertView
                        .findViewById(R.id.index_tx_renshu3);
                holder.shijian = (ImageView) convertView
                        .findViewById(R.id.index_im_shijian3);
                holder.sj = (TextView) convertView
                        .findViewById(R.id.index_tx_shijian3);
                holder.ids = (TextView) convertView
                        .findViewById(R.id.ids3);
                holder.page = (TextView) convertView
                        .findViewById(R.id.page3);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            HotObject hotObjects = list.get(position);

            String mImageUri = hotObjects.getWztb();

            // The image at the row's `pic` address is loaded in the background and placed into
            // `wztp`, which also refreshes recycled rows.
            ImageLoader.getInstance().displayImage(mImageUri, holder.wztp);
            holder.biaoti.setText(hotObjects.getBiaoti());
            holder.fwrs.setText(hotObjects.getFwrs());
            holder.sj.setText(hotObjects.getSj());
            holder.ids.setText(hotObjects.getId());
            holder.page.setText(hotObjects.getPage());
            return convertView;
        }

        /**
         * Holds a row's child views on its tag, so a reused row needs no new view lookups.
         */
        class ViewHolder {
            public ImageView wztp;
            public TextView biaoti;
            public ImageView wzfwd;
            public TextView fwrs;
            public ImageView shijian;
            public TextView sj;
            public TextView ids;
            public TextView page;
        }
    }
}
