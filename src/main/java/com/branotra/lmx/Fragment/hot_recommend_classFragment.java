/*
 * Shows a paged list of hot-news rows fetched ten at a time, with pull-down refresh and pull-up
 * load-more. onCreateView connects the PullDownListView to this fragment and asks for page 1.
 * newhot starts a thread that passes a request for page j to OkHttpClientManager.getAsyn; the
 * callback parses the reply into HotObject rows, appends them to list, stores the server's page
 * total in x and shows the rows through HotAdapter. The shared counters j and x decide whether
 * onRefresh and onLoadMore fetch again, each after a 1.5 s delay on mHandler. Tapping a row opens
 * NewArticleActivity with that row's id and title.
 */
package com.branotra.lmx.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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

public class hot_recommend_classFragment extends Fragment implements PullDownListView.OnRefreshListioner {

    /**
     * Ends up pointing at the list inside mPullDownView; the adapter and the click listener are
     * set on that inner list.
     */
    private ListView mListView;
    private View view;
    /**
     * First object of the latest reply; it carries both allPaginal and the rows under list.
     */
    JSONObject j1;
    private PullDownListView mPullDownView;
    /**
     * Rows per page, matching showLine=10 in the request; onLoadMore compares list.size() against
     * multiples of it.
     */
    private int maxAount = 10;
    /**
     * Every page load writes into this one list, and the adapter wraps this same list, so rows
     * pile up across pages until a refresh clears them.
     */
    final List<HotObject> list = new ArrayList<HotObject>();
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; onRefresh and onLoadMore use it to delay their work by 1500 ms.
     */
    private Handler mHandler = new Handler();
    /**
     * Null until the first page parses; after that the same instance is kept and only notified.
     */
    HotAdapter hotAdapter;
    /**
     * Raw allPaginal text from the latest reply, before it is turned into x.
     */
    String page;
    String response_article;
    private TextView textView2;
    /**
     * The parse loop leaves the last row's id here, and a row tap overwrites it just before it
     * goes into the Intent; tit below works the same way with the title.
     */
    String ids;
    String tit;

    /**
     * Number of the last page requested: 0 before any load, set to 1 by refresh, raised by one per
     * load-more, lowered by one when a request fails. newhot reads it inside its thread, so the
     * page sent is j's value when that thread runs.
     */
    int j = 0;
    /**
     * Total pages as last reported by the server; starts at 1 so the first onCreateView loads page
     * 1 before any reply exists.
     */
    int x = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_hot_recommend_class, container, false);
        mListView = (ListView) view.findViewById(R.id.listView_rmtj);
        mPullDownView = (PullDownListView) view.findViewById(R.id.sreach_list1);
        mPullDownView.setRefreshListioner(hot_recommend_classFragment.this);
        //获取到可用的listview
        mListView = mPullDownView.mListView;
        // hotAdapter is null when the view is first created. If the view is rebuilt while this
        // fragment instance lives, this reattaches the adapter with the rows already loaded.
        mListView.setAdapter(hotAdapter);
        //打印可用到的x
        System.out.println("okokok=" + x);
        mPullDownView.setMore(true);

        // With j = 0 and x = 1 this loads page 1. On a rebuilt view j and x keep their values, so
        // it fetches another page only if the server reported more pages than j.
        if (j < x) {
            j++;
            newhot(10);
            //添加数据
        }

        return view;
    }

    //调用接口数据并且填充进去本页面
    private void newhot(int n) {
        n += (this.list.size());
        new Thread() {
            @Override
            public void run() {
                try {
                    System.out.println("6666s1=" + j);
                    // Asks for page j with ten rows per page; all parsing and list updates happen
                    // in onResponse, so this thread does not wait for the reply.
                    OkHttpClientManager.getAsyn("http://app.example/news.do?work=queryHotNews&pageNo=" + j + "&showLine=10", new OkHttpClientManager.ResultCallback() {

                        // A failed request gives its page back: j steps back, so the next pull asks for it again.
                        @Override
                        public void onError(Request request, Exception e) {
                            j--;
                        }

                        @Override
                        public void onResponse(Object response) {
                            Log.i("TAG", ""+response);
                            try {
                                // The reply is a JSON array whose first element holds both the
                                // page count and the rows; an empty array makes get(0) throw
                                // JSONException, leaving list and x unchanged.
                                JSONArray jsonArray = new JSONArray(response.toString());
                                j1 = (JSONObject) jsonArray.get(0);
                                //整个json对象的获取
                                page = j1.getString("allPaginal");

                                //获取总页数
                                System.out.println("33333333333333333==" + page);
                                // Each reply overwrites x. For example, allPaginal "3" sets x = 3,
                                // so onLoadMore keeps fetching until j reaches 3.
                                x = Integer.valueOf(page);
                                //将字符型转为整型
                                System.out.println("sbsbsbsb==" + x);
                                String lists = j1.getString("list");
                                // The rows are read as text and parsed again; org.json's getString
                                // also turns a nested array into its JSON text, so either form
                                // parses here.
                                JSONArray jsonArrays = new JSONArray(lists);
                                System.out.println("lmx:"+jsonArrays.length());
                                System.out.println("list的json数据:" + lists);
                                // A missing key throws JSONException and ends the loop. Rows added
                                // before it stay in list, but the adapter is not told of this page.
                                for (int i = 0; i < jsonArrays.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArrays.get(i);
                                    HotObject hotObject = new HotObject();
                                    hotObject.setWztb(jsonObject.getString("pic"));
                                    System.out.println("耍流氓的历史"+jsonObject.getString("pic"));
                                    hotObject.setBiaoti(jsonObject.getString("title"));
                                    hotObject.setFwrs(jsonObject.getString("increment"));
                                    hotObject.setSj(jsonObject.getString("begdate"));
                                    hotObject.setId(jsonObject.getString("id"));
                                    // These keep the last row's id and title; the tap handler
                                    // below replaces both before they are used.
                                    ids = jsonObject.getString("id");
                                    tit = jsonObject.getString("title");
                                    System.out.println("解析了得到的ID是：" + jsonObject.getString("id"));
                                    System.out.println("解析了得到的数据是：" + jsonObject.getString("increment"));
                                    list.add(hotObject);

                                }
                                // One adapter over the list shows all rows loaded so far; later
                                // pages only tell it that the list grew.
                                if (hotAdapter == null) {
                                    hotAdapter = new HotAdapter(getContext(), list);
                                    mListView.setAdapter(hotAdapter);
                                } else {
                                    hotAdapter.notifyDataSetChanged();
                                }

                                // Installed again after each page. It reads the id and title from
                                // the tapped row's TextViews ids1 and index_wzbt1, which getView
                                // fills, so those views must keep carrying the row's values.
                                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                                        TextView textView = (TextView) view.findViewById(R.id.ids1);
                                        ids = textView.getText().toString();
                                        TextView textView1 = (TextView) view.findViewById(R.id.index_wzbt1);
                                        tit = textView1.getText().toString();
                                        textView2 = (TextView) view.findViewById(R.id.page1);
                                        System.out.println("xxxxx==" + textView2.getText().toString());
                                        // NewArticleActivity receives the article id under extra
                                        // "ids" and its title under "tit".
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
                    e.printStackTrace();
                }

                super.run();
            }
        }.start();
    }

    /**
     * 下拉刷新实现该方法
     */
    @Override
    public void onRefresh() {
        //延迟1.5秒
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("---------------------------x" + x);
                System.out.println("---------------------------j" + j);
                // Pull-down clears list and loads page 1 again. newhot only starts the request,
                // so the refresh is marked complete before the new rows arrive.
                if (j <= x) {
                    // Example: with x = 3 and j = 3 after three pages, refresh sets j to 1 and
                    // drops all 30 rows. The else branch runs only when j > x, such as after a
                    // newer reply lowered x.
                    j = 1;
                    list.clear();
                    if (hotAdapter != null) {
                        hotAdapter.notifyDataSetChanged();
                    }
                    newhot(10);
                    mPullDownView.onRefreshComplete();
                    mPullDownView.setMore(true);
                } else {
                    mPullDownView.onRefreshComplete();
                    mPullDownView.setMore(false);
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                }

            }
        }, 1500);

    }

    /**
     * 上拉加载实现该方法
     */
    @Override
    public void onLoadMore() {
        System.out.println("6666666==" + list.size());
        //延迟1.5秒
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //list.size()控件里面字段的数量maxAount=10，就是你指定的数字
                if (j < x) {
                    // j is raised before newhot starts its thread, so the thread asks for the new
                    // page.
                    j++;
                    newhot(10);
                    //添加数据

                    System.out.println("55555==" + j);
                    //如果还没有全部加载完毕,传入true
                    mPullDownView.onLoadMoreComplete();
                    // newhot has only started the request, so list.size() still counts rows from
                    // earlier pages. Example: page 1 gave 10 rows, j becomes 2, and 10 <= 10 * (2
                    // - 1), so load-more stays enabled.
                    if (list.size() <= maxAount * (j - 1)) {
                        mPullDownView.setMore(true);

                    }

                } else {
                    mPullDownView.onLoadMoreComplete();
                    // Example: x = 1 with 10 rows loaded gives 10 > 10 false, so setMore is not
                    // called and the flag keeps its last value; with 25 rows over 3 pages it is
                    // switched off.
                    if (list.size() > maxAount) {
                        //已经全部加载完毕了,传入false
                        mPullDownView.setMore(false);

                    }
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                }

            }
        }, 1500);

    }

    /**
     * Wraps the fragment's list by reference, so rows added or cleared there show up once
     * notifyDataSetChanged runs.
     */
    public class HotAdapter extends BaseAdapter {
        private List<HotObject> list;
        private Context mcontext1;
        public HotAdapter(Context context, List<HotObject> list) {
            this.list = list;
            mcontext1 = context;

        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so an id names a slot, not an article, and changes
            // meaning after a refresh.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            // A recycled row already carries its ViewHolder as its tag, so the findViewById
            // lookups run only once per inflated row.
            if (view == null) {
                viewHolder = new ViewHolder();
                //使用自定义的item.xml文件
                view = LayoutInflater.from(mcontext1).inflate(R.layout.listview_items1, null);
                viewHolder.wztp = (ImageView) view.findViewById(R.id.index_wztp1);
                viewHolder.biaoti = (TextView) view.findViewById(R.id.index_wzbt1);
                viewHolder.wzfwd = (ImageView) view.findViewById(R.id.index_im_renshu1);
                viewHolder.fwrs = (TextView) view.findViewById(R.id.index_tx_renshu1);
                viewHolder.shijian = (ImageView) view.findViewById(R.id.index_im_shijian1);
                viewHolder.sj = (TextView) view.findViewById(R.id.index_tx_shijian1);
                viewHolder.ids = (TextView) view.findViewById(R.id.ids1);
                viewHolder.page = (TextView) view.findViewById(R.id.page1);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            //返回一个Object对象
            HotObject hotObjects = list.get(i);
            //拿取一个String型的图片路径
            String mImageUri = hotObjects.getWztb();
            //使用imageloader去加载imageview
            ImageLoader.getInstance().displayImage(mImageUri, viewHolder.wztp);
            viewHolder.biaoti.setText(hotObjects.getBiaoti());
            viewHolder.fwrs.setText(hotObjects.getFwrs());
            viewHolder.sj.setText(hotObjects.getSj());
            viewHolder.ids.setText(hotObjects.getId());
            viewHolder.page.setText(hotObjects.getPage());
            return view;
        }

        /**
         * Child views of one row, found once when the row is inflated and reused on every bind.
         */
        class ViewHolder {
            public ImageView wztp;
            public TextView biaoti;
            public TextView ids;
            public TextView page;
            public ImageView wzfwd;
            public TextView fwrs;
            public ImageView shijian;
            public TextView sj;
        }
    }
}
