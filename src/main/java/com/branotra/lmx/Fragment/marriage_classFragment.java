/*
 * Shows one category of articles as a paged list that grows as the user pulls. `onCreateView`
 * wires the pull-down list to this fragment and asks for page 1. `newMarriage` fetches the page
 * named by `pageIndex` on a background thread and appends the parsed rows to the shared `list`. It
 * also takes the server's page count into `totalPages` and attaches the adapter and the click
 * handler. `onRefresh` resets to page 1 and `onLoadMore` moves one page on; both compare
 * `pageIndex` against `totalPages` first. A tapped row opens `NewArticleActivity` with that row's
 * id and title.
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
 * Serves as its own `PullDownListView` refresh listener, so pull-down and pull-up gestures come
 * back as `onRefresh` and `onLoadMore`.
 */
public class marriage_classFragment extends Fragment implements PullDownListView.OnRefreshListioner {
    /**
     * Page size used only in the load-more footer arithmetic; the request URL writes 10 on its
     * own, so the two must be changed together.
     */
    private int maxAount = 10;
    private View view;
    /**
     * Holds every row loaded so far, across pages; the adapter reads this same list object, so
     * changes appear once the adapter is notified.
     */
    final List<HotObject> list = new ArrayList<HotObject>();
    MarriageAdapter marriageAdapter;

    private ListView mListView;
    private PullDownListView mPullDownView;
    private Handler mHandler = new Handler();
    /**
     * One-based number of the last page requested; 0 means nothing has been requested yet.
     */
    int pageIndex = 0;//当前页
    /**
     * Starts at 1 so the first check in `onCreateView` passes, then each response overwrites it
     * with the server's page count.
     */
    int totalPages = 1;//总页数
    String response_article;
    /**
     * Overwritten with each parsed row while a page is read, then replaced by the tapped row's
     * values before they are sent on.
     */
    String ids;//新闻对应id
    String tit;//标题
    private TextView textView2;

    String page;
    JSONObject pageInfo;


    /**
     * Inflates the layout and hooks the pull-down container to this fragment, then starts the
     * first page load when pages remain.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_marriage_class_fragment, container, false);

        mListView = (ListView) view.findViewById(R.id.listView_marriage);

        mPullDownView = (PullDownListView) view.findViewById(R.id.sreach_list2);

        mPullDownView.setRefreshListioner(this);

        System.out.println("okokok="+totalPages);

        // Drops the list found just above and uses the pull-down container's own inner list, so
        // the adapter and click listener land on the list it scrolls.
        mListView = mPullDownView.mListView;
        mPullDownView.setMore(true);
        // `marriageAdapter` is still null on a fresh fragment, so this binds nothing until the
        // first response; if the view is rebuilt after data arrived, it rebinds the existing rows.
        mListView.setAdapter(marriageAdapter);

        // With the starting values 0 < 1, `pageIndex` becomes 1 and page 1 is requested; if the
        // view is created again later, the check uses the counters left by earlier loads.
        if (pageIndex < totalPages) {
            //马上更新一次界面
            pageIndex++;
            newMarriage(maxAount);
        }

        return view;
    }

    /**
     * Requests the page numbered by `pageIndex` at the moment the thread runs, asking for 10 rows,
     * then parses the reply into `list`.
     */
    private void newMarriage(int allAount) {

        new Thread() {

            @Override
            public void run() {
                try {

                    System.out.println("6666s2=" + pageIndex);
                    OkHttpClientManager.getAsyn("http://api.newsfeed.example/news.do?work=queryTypeNameNewsApp&name=婚姻类&pageNo=" + pageIndex
                            + "&showLine=" + 10, new OkHttpClientManager.ResultCallback() {


                        @Override
                        public void onError(Request request, Exception e) {
                            // Undoes the increment made before the call, so the next load-more
                            // asks for the same page again.
                            pageIndex--;
                        }

                        @Override
                        public void onResponse(Object response) {

                            String p = "";

                            Log.i("TAG", "" + response);

                            try {
                                // The reply is a JSON array whose first element carries
                                // `allPaginal` (page count) and `list` (the rows).
                                JSONArray jsonArray = new JSONArray(response.toString());
                                pageInfo = (JSONObject) jsonArray.get(0);
                                page = pageInfo.getString("allPaginal");
                                System.out.println("33333333333333333==" + page);
                                // Updated on every reply; `onLoadMore` stops advancing once
                                // `pageIndex` reaches this value.
                                totalPages = Integer.valueOf(page);
                                System.out.println("sbsbsbsb==" + totalPages);
                                // `list` is read as a string and parsed a second time into an
                                // array of row objects.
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
                                    ids = newsObject.getString("id");
                                    tit = newsObject.getString("title");

                                    System.out.println("解析了得到的ID是：" + newsObject.getString("id"));
                                    //解析查看次数
                                    System.out.println("解析了得到的数据是：" + newsObject.getString("increment"));
                                    // Rows are appended in server order; only `onRefresh` clears
                                    // the list before a new page arrives.
                                    list.add(newsobject);
                                }
                                //点击项，传递新闻id到文章界面

                                // One adapter over the whole accumulated list; later responses
                                // only tell it that the list grew.
                                if (marriageAdapter == null) {
                                    marriageAdapter = new MarriageAdapter(getContext(), list);
                                    mListView.setAdapter(marriageAdapter);
                                } else {
                                    marriageAdapter.notifyDataSetChanged();
                                }

                                // Set again after each reply; it reads the id and title from the
                                // tapped row's text views, not from `list` by position.
                                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
//查看对应选项点击获得的ID并显示出来


                                        TextView textView = (TextView) view.findViewById(R.id.ids2);
                                        // This hidden field was filled by `getView` with the row's
                                        // `HotObject` id.
                                        ids = textView.getText().toString();

                                        TextView textView1 = (TextView) view.findViewById(R.id.index_wzbt2);
                                        tit = textView1.getText().toString();

                                        textView2 = (TextView) view.findViewById(R.id.page2);
                                        System.out.println("xxxxx==" + textView2.getText().toString());


                                        // The article screen receives the extras `ids` and `tit`.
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
                    // Catches errors thrown while starting the request; errors during the request
                    // itself reach `onError` instead.
                    e.printStackTrace();
                }
                super.run();
            }

        }.start();
    }

    /**
     * Handles the pull-down gesture after a 1.5-second delay on the handler's thread.
     */
    @Override
    public void onRefresh() {//下拉刷新
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                System.out.println("---------------------------x" + totalPages);
                System.out.println("---------------------------j" + pageIndex);
                // The else branch runs only if `pageIndex` is above `totalPages`, for example when
                // a reply lowered the page count below pages already loaded.
                if (pageIndex <= totalPages) {
                    // Pull-down clears list and loads page 1 again.
                    pageIndex = 1;
                    list.clear();
                    if (marriageAdapter != null) {
                        marriageAdapter.notifyDataSetChanged();
                    }
                    newMarriage(maxAount);
                    // Ends the refresh animation right after the request starts; rows appear
                    // later, when the callback appends them.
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
     * Handles the pull-up gesture after a 1.5-second delay, requesting the next page while any
     * remain.
     */
    @Override
    public void onLoadMore() {//上拉加载更多
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Stops once pageIndex reaches totalPages.
                if (pageIndex < totalPages) {
                    pageIndex++;
                    newMarriage(maxAount);
                    mPullDownView.onLoadMoreComplete();
                    // The request is still in flight here, so `list` holds only earlier pages.
                    // Example: after page 1 with 10 rows, `pageIndex` becomes 2, and 10 <= 10
                    // keeps the footer on.
                    if (list.size() <= maxAount * (pageIndex - 1)) {
                        mPullDownView.setMore(true);
                    }
                } else {
                    mPullDownView.onLoadMoreComplete();
                    // The footer is switched off only when more than one page's worth of rows is
                    // loaded; with a single 8-row page it stays as it was.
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
public class MarriageAdapter extends BaseAdapter {
    private Context mcontext2;
    private List<HotObject> list;

    /**
     * Renders rows from the list it is given; the fragment passes its own `list`, so `clear` and
     * `add` there change what this adapter shows.
     */
    public MarriageAdapter(Context context, List<HotObject>
            list) {
        this.list = list;
        mcontext2 = context;
    }

    @Override
    public int getCount() {
        // Follows the shared list's size, so the list view sees new pages only after
        // `notifyDataSetChanged`.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids move when the list is cleared or refilled.
        return position;
    }

    /**
     * Reuses a recycled row when one is offered and finds its child views through the tag holder,
     * then fills them from the `HotObject` at this position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflates with no parent, so the list view sizes the row itself.
            convertView = LayoutInflater.from(mcontext2).inflate(R.layout.listview_items2, null);
            holder.wztp = (ImageView) convertView.findViewById(R.id.index_wztp2);
            holder.biaoti = (TextView) convertView.findViewById(R.id.index_wzbt2);
            holder.wzfwd = (ImageView) convertView.findViewById(R.id.index_im_renshu2);
            holder.fwrs = (TextView) convertView
                    .findViewById(R.id.index_tx_renshu2);
            holder.shijian = (ImageView) convertView
                    .findViewById(R.id.index_im_shijian2);
            holder.sj = (TextView) convertView
                    .findViewById(R.id.index_tx_shijian2);
            holder.ids = (TextView) convertView
                    .findViewById(R.id.ids2);
            holder.page = (TextView) convertView
                    .findViewById(R.id.page2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HotObject hotObjects = list.get(position);

        String mImageUri = hotObjects.getWztb();

        // The image loader fetches the `pic` address and sets it on the view when it is ready; a
        // recycled row gets its new image through this same call.
        ImageLoader.getInstance().displayImage(mImageUri, holder.wztp);
        holder.biaoti.setText(hotObjects.getBiaoti());
        holder.fwrs.setText(hotObjects.getFwrs());
        holder.sj.setText(hotObjects.getSj());
        holder.ids.setText(hotObjects.getId());
        holder.page.setText(hotObjects.getPage());
        return convertView;
    }

    /**
     * Caches a row's child views on its tag so recycled rows skip `findViewById`.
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
