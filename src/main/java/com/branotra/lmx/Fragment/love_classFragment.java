/*
 * Shows a paged list of news rows for one category name, fetched ten at a time, with pull-down
 * refresh and pull-up load-more. onCreateView connects the PullDownListView to this fragment and
 * asks for page 1. newLove starts a thread that hands a request for page j to
 * OkHttpClientManager.getAsyn; its callback turns the reply into HotObject rows appended to list,
 * records the page total in x and shows the rows through LoveAdapter. onRefresh and onLoadMore
 * each wait 1.5 s on mHandler, then use j and x to decide whether to fetch. A row tap opens
 * NewArticleActivity with that row's id and title.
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

public class love_classFragment extends Fragment implements PullDownListView.OnRefreshListioner{
    /**
     * After onCreateView this is the list inside mPullDownView, which is where the adapter and the
     * tap listener go.
     */
    private ListView mListView;
    private View view;
    private PullDownListView mPullDownView;
    /**
     * Page size, equal to showLine=10 in the request; onLoadMore checks list.size() against
     * multiples of it.
     */
    private int maxAount =10;
    /**
     * One list for all pages. The adapter wraps it, so rows accumulate until a refresh clears them.
     */
    final List<HotObject> list = new ArrayList<HotObject>();
    /**
     * The no-argument constructor binds this to the looper of the thread that creates the
     * fragment; both pull handlers post their work here with a 1500 ms delay.
     */
    private Handler mHandler = new Handler();
    /**
     * allPaginal as text from the newest reply, kept before conversion into x.
     */
    String page;
    String response_article;
    /**
     * The parse loop leaves the final row's id here, and onItemClick replaces it with the tapped
     * row's id before building the Intent; tit holds the title the same way.
     */
    String ids;
    String tit;
    /**
     * Stays null until a page parses; from then on the one instance is reused and only notified.
     */
    LoveAdapter loveAdapter;
    JSONObject jsonObject;
    JSONObject j1;
    private TextView textView2;
    /**
     * Last page asked for: 0 at start, 1 after a refresh, +1 per load-more, -1 on a failed
     * request. The thread in newLove reads it when it runs, not when newLove is called.
     */
    int j = 0;
    /**
     * Page total from the server; 1 until a reply arrives, which lets the first onCreateView fetch
     * page 1.
     */
    int x = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_love_class_fragment, container, false);
        mListView = (ListView) view.findViewById(R.id.listView_love);
        mPullDownView = (PullDownListView) view.findViewById(R.id.sreach_list5);
        mPullDownView.setRefreshListioner(love_classFragment.this);
        //获取到可用的listview
        mListView=mPullDownView.mListView;

        System.out.println("okokok="+x);
        mPullDownView.setMore(true);
        //默认能加载
        mListView.setAdapter(loveAdapter);
        // From j = 0 and x = 1 this requests page 1. A rebuilt view keeps j and x, so it fetches
        // only when the server reported more pages than j.
        if (j<x){
            j++;
            newLove(10);
            //添加数据
        }

        return view;
    }
    //调用接口数据并且填充进去本页面
    private void newLove(int n){
        n+=(this.list.size());
        new Thread(){
            @Override
            public void run() {
                try{
                    System.out.println("6666s5="+j);

                    // Requests page j, ten rows per page, for the category in name; the callback
                    // does all the work, so the thread returns right after this call.
                    OkHttpClientManager.getAsyn("http://app.example/news.do?work=queryTypeNameNewsApp&name=恋爱类&pageNo="+j+"&showLine=10",new OkHttpClientManager.ResultCallback(){

                        // A failed request gives its page back: j steps back.
                        @Override
                        public void onError(Request request, Exception e) {
                            j--;
                        }

                        @Override
                        public void onResponse(Object response) {
                            Log.i("TAG",""+response);
                            try{
                                // The first element of the reply array carries the page total and
                                // the rows; an empty reply array throws at get(0), so neither list
                                // nor x changes.
                                JSONArray jsonArray=new JSONArray(response.toString());
                                j1=(JSONObject)jsonArray.get(0);
                                //整个json对象的获取
                                page=j1.getString("allPaginal");

                                System.out.println("33333333333333333=="+page);
                                // Every reply resets x. Example: allPaginal "5" makes x = 5, so up
                                // to five pages are fetched through load-more.
                                x=Integer.valueOf(page);
                                //将字符串转为整型
                                System.out.println("sbsbsbsb=="+x);


                                String lists=j1.getString("list");
                                // The rows value is read as a string and parsed on its own;
                                // org.json's getString gives the JSON text of a nested array too,
                                // so both forms work.
                                JSONArray jsonArrays=new JSONArray(lists);
                                System.out.println("lmx:"+jsonArrays.length());
                                System.out.println("list的json数据:"+lists);
                                // A missing key throws JSONException and stops the loop. Rows
                                // already added stay in list, but the adapter is not told of this page.
                                for (int i=0;i<jsonArrays.length();i++){
                                    JSONObject jsonObject=(JSONObject)jsonArrays.get(i);

                                    HotObject hotObject=new HotObject();
                                    hotObject.setWztb(jsonObject.getString("pic"));
                                    hotObject.setBiaoti(jsonObject.getString("title"));
                                    hotObject.setFwrs(jsonObject.getString("increment"));
                                    hotObject.setSj(jsonObject.getString("begdate"));
                                    hotObject.setId(jsonObject.getString("id"));
                                    // Left holding the final row's id and title, and replaced on
                                    // tap before use.
                                    ids=jsonObject.getString("id");
                                    tit=jsonObject.getString("title");
                                    System.out.println("解析了得到的ID是："+jsonObject.getString("id"));
                                    System.out.println("解析了得到的数据是："+jsonObject.getString("increment"));
                                    list.add(hotObject);
                                }
                                // One adapter over the list shows everything loaded so far; later
                                // pages only tell it that the list grew.
                                if (loveAdapter == null) {
                                    loveAdapter = new LoveAdapter(getContext(), list);
                                    mListView.setAdapter(loveAdapter);
                                } else {
                                    loveAdapter.notifyDataSetChanged();
                                }
                                // Set again after each page. The id and title come from the tapped
                                // row's views ids5 and index_wzbt5, which getView fills, so those
                                // views must keep showing the row's data.
                                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                        TextView textView=(TextView)view.findViewById(R.id.ids5);
                                        ids=textView.getText().toString();
                                        TextView textView1=(TextView)view.findViewById(R.id.index_wzbt5);
                                        tit=textView1.getText().toString();

                                        textView2=(TextView)view.findViewById(R.id.page5);
                                        System.out.println("xxxxx=="+textView2.getText().toString());
                                        Intent intent=new Intent();
                                        // NewArticleActivity gets the article id under "ids" and
                                        // the title under "tit".
                                        intent.putExtra("ids",ids);
                                        intent.putExtra("tit",tit);
                                        System.out.println("========"+ids);
                                        intent.setClass(getActivity(), NewArticleActivity.class);
                                        startActivity(intent);

                                    }
                                });
                                System.out.println("长度=="+jsonArrays.length());

                            }catch (JSONException e){
                                e.printStackTrace();

                            }
                        }
                    });
                }catch (Exception e){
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
                System.out.println("---------------------------x"+x);
                System.out.println("---------------------------j"+j);
                // Pull-down clears list and loads page 1 again. It is marked complete before
                // that page arrives.
                if (j <=x) {
                    // Example: x = 2 and j = 2 after two pages means refresh resets j to 1 and
                    // empties all 20 rows. The else branch needs j > x, which can happen when a
                    // later reply shrank x.
                    j = 1;
                    list.clear();
                    if (loveAdapter != null) {
                        loveAdapter.notifyDataSetChanged();
                    }
                    newLove(10);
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
        //延迟1.5秒
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (j < x) {
                    // Raised before the thread starts, so the request goes out for this new page
                    // number.
                    j++;
                    newLove(10);
                    //添加数据

                    //如果还没有全部加载完毕,传入true
                    mPullDownView.onLoadMoreComplete();
                    // The new page has not arrived yet, so list.size() counts only earlier rows.
                    // Example: 10 rows from page 1, j now 2, 10 <= 10 * 1 holds and load-more
                    // stays on.
                    if (list.size() <= maxAount*(j-1)) {
                        mPullDownView.setMore(true);

                    }

                } else {
                    mPullDownView.onLoadMoreComplete();
                    // Example: x = 1 and 10 rows gives 10 > 10 false, leaving the flag as it was;
                    // 18 rows over 2 pages turns load-more off.
                    if(list.size()>maxAount){
                        //已经全部加载完毕了,传入false
                        mPullDownView.setMore(false);

                    }
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                }

            }
        }, 1500);

    }
    /**
     * Holds the fragment's list by reference, so clears and additions made there appear after
     * notifyDataSetChanged.
     */
    public class LoveAdapter extends BaseAdapter {
        private List<HotObject> list;
        private Context mcontext5;
        public LoveAdapter(Context context, List<HotObject> list){
            this.list = list;
            mcontext5 = context;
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
            // The position is the id, so ids follow list slots and shift after a refresh.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            // Recycled rows already hold their ViewHolder as their tag, so each row's child
            // lookups happen only when it is first inflated.
            if(view==null){
                viewHolder = new ViewHolder();
                //使用自定义的item.xml文件
                view = LayoutInflater.from(mcontext5).inflate(R.layout.listview_items5,null);
                viewHolder.wztp = (ImageView)view.findViewById(R.id.index_wztp5);
                viewHolder.biaoti = (TextView)view.findViewById(R.id.index_wzbt5);
                viewHolder.wzfwd = (ImageView)view.findViewById(R.id.index_im_renshu5);
                viewHolder.fwrs = (TextView)view.findViewById(R.id.index_tx_renshu5);
                viewHolder.shijian = (ImageView)view.findViewById(R.id.index_im_shijian5);
                viewHolder.sj = (TextView)view.findViewById(R.id.index_tx_shijian5);
                viewHolder.ids=(TextView)view.findViewById(R.id.ids5);
                viewHolder.page=(TextView)view.findViewById(R.id.page5);
                view.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder)view .getTag();
            }
            //返回一个Object对象
            HotObject hotObjects =list.get(i);
            //拿取一个String型的图片路径
            String mImageUri = hotObjects.getWztb();
            //使用imageloader去加载imageview
            ImageLoader.getInstance().displayImage(mImageUri,viewHolder.wztp);
            viewHolder.biaoti.setText(hotObjects.getBiaoti());
            viewHolder.fwrs.setText(hotObjects.getFwrs());
            viewHolder.sj.setText(hotObjects.getSj());
            viewHolder.ids.setText(hotObjects.getId());
            viewHolder.page.setText(hotObjects.getPage());
            return view;
        }
        /**
         * Row child views, found once at inflation and reused whenever the row is bound to another
         * position.
         */
        class ViewHolder{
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
