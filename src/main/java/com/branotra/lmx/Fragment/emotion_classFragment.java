/*
 * Shows a paged list of articles for one category inside a pull-to-refresh list and opens an
 * article screen when a row is tapped. Two counters carry the paging state: j is the page last
 * requested and x the total page count the server reports, starting at 0 and 1 so the first view
 * creation fetches page 1. newEmotion fetches page j on a background thread and appends parsed
 * HotObject rows to the shared list, creating EmotionAdapter once and notifying it afterwards.
 * onRefresh resets to page 1 and onLoadMore advances j while j is below x, each after a 1.5-second
 * delay on the Handler.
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

public class emotion_classFragment extends Fragment implements PullDownListView.OnRefreshListioner{

    /**
     * First object of the latest response, overwritten by every response.
     */
    JSONObject j1;
    private View view;
    private ListView mListView;
    private TextView textView2;
    /**
     * Total page count as text from the latest response, parsed into x.
     */
    String page;

    EmotionAdapter emotionAdapter;
    private PullDownListView mPullDownView;
    /**
     * Rows per page, matching the showLine=10 the request sends; onLoadMore compares the list size
     * against it.
     */
    private int maxAount = 10;


     /**
      * Set to the last parsed row's id and title, then replaced by the tapped row's values in the
      * click listener before being sent as extras.
      */
     String ids;
     String tit;
    String response_article;//响应的访问数据

    /**
     * One list shared by every fetch and by EmotionAdapter: fetches append to it and onRefresh
     * clears it, so the adapter always sees the current rows.
     */
    final List<HotObject> list=new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_emotion_class_fragment, container, false);
        mListView=(ListView)view.findViewById(R.id.listView_emotion);
        mPullDownView=(PullDownListView)view.findViewById(R.id.sreach_list4);
        mPullDownView.setRefreshListioner(this);
        // The earlier lookup is replaced by the ListView inside the PullDownListView, which is the
        // one that gets the adapter and the click listener.
        mListView = mPullDownView.mListView;
        mPullDownView.setMore(true);
        // On the first creation emotionAdapter is still null, so the list stays empty until the
        // first response builds the adapter.
        mListView.setAdapter(emotionAdapter);
        // With j = 0 and x = 1 this is true on first creation and requests page 1; on a later view
        // creation it fetches only while pages remain.
        if (j<x) {
            j++;
            newEmotion(10);  //情感
        }

        return view;
    }
    int j=0;
    int x=1;
    private void newEmotion(int n) {
        //查询数据库中的数据是否大于所要展示的
        new Thread() {

            public void run() {
                try {
                    System.out.println("6666s4="+j);
                    // Requests page j with ten rows for the fixed category name; j is read when
                    // the URL is built, after any increment made by the caller.
                    OkHttpClientManager.getAsyn("http://app.example/news.do?"
                            +"work=queryTypeNameNewsApp" +
                            "&name="+"情感类"+"&pageNo="+j+"&showLine=10",
                            new OkHttpClientManager.ResultCallback() {

                                @Override
                                public void onError(Request request,
                                                    Exception e) {
                                    // Undoes the increment made before the call, so the next
                                    // load-more asks for the same page again.
                                    j--;
                                }

                                @Override
                                public void onResponse(Object response) {
                                    Log.i("TAG", "" + response);
                                    try {
                                        JSONArray jsonArray=new JSONArray(response.toString());
                                        // Expects an array whose first object has allPaginal, the
                                        // page count, and list, a string holding the rows' JSON
                                        // array.
                                        j1=(JSONObject)jsonArray.get(0);
                                        page=j1.getString("allPaginal");
                                        System.out.println("33333333333333333=="+page);
                                        // Updating x here lets onLoadMore and onRefresh decide
                                        // against the latest count; for example, allPaginal "3"
                                        // with j = 1 allows two more load-more requests.
                                        x=Integer.valueOf(page);
                                        System.out.println("sbsbsbsb=="+x);

                                        String lists=j1.getString("list");
                                        JSONArray jsonArrays =new JSONArray(lists);
                                        System.out.println("lmx:"+jsonArrays.length());
                                        System.out.println("list的json数据:"+lists);
                                        for (int i = 0; i < jsonArrays.length(); i++) {
                                            JSONObject jsonObject = (JSONObject) jsonArrays.get(i);
                                               HotObject hotObject=new HotObject();
                                            hotObject.setWztb(jsonObject.getString("pic"));
                                            hotObject.setBiaoti(jsonObject.getString("title"));
                                            hotObject.setFwrs(jsonObject.getString("increment"));
                                            hotObject.setSj(jsonObject.getString("begdate"));
                                            hotObject.setId(jsonObject.getString("id"));

                                            ids=jsonObject.getString("id");
                                            tit=jsonObject.getString("title");
                                            System.out.println("解析了得到的ID是："+jsonObject.getString("id"));
                                            System.out.println("解析了得到的数据是："+jsonObject.getString("increment"));
                                            // Rows are appended, so successive pages accumulate in
                                            // the order their responses arrive.
                                            list.add(hotObject);
                                        }
                                        // Created on the first response and reused afterwards;
                                        // since it holds the same list, notifyDataSetChanged is
                                        // enough to show appended rows.
                                        if (emotionAdapter == null) {
                                            emotionAdapter = new EmotionAdapter(getContext(), list);
                                            mListView.setAdapter(emotionAdapter);
                                        } else {
                                            emotionAdapter.notifyDataSetChanged();
                                        }
                                        // Set again on every response, replacing the previous
                                        // listener. It reads the id and title from the tapped
                                        // row's own TextViews rather than from the list, and
                                        // passes them to NewArticleActivity as the "ids" and "tit"
                                        // extras.
                                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                TextView textView = (TextView) view.findViewById(R.id.ids4);
                                                ids=textView.getText().toString();
                                                TextView textView1 = (TextView) view.findViewById(R.id.index_wzbt4);
                                                tit=textView1.getText().toString();
                                                textView2 = (TextView) view.findViewById(R.id.page4);
                                                System.out.println("xxxxx==" + textView2.getText().toString());
                                                Intent intent=new Intent();
                                                intent.putExtra("ids",ids);
                                                intent.putExtra("tit",tit);
                                                System.out.println("========"+ids);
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
    public class EmotionAdapter extends BaseAdapter {

        private List<HotObject> list;
        private Context mcontext4;
        /**
         * Keeps the fragment's shared list by reference, so clears and appends made by the
         * fragment show after notifyDataSetChanged.
         */
        public EmotionAdapter(Context context,List<HotObject> list2) {
            list = list2;
            mcontext4=context;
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
            // Inflates listview_items4 only when no recycled row is offered. The ids4 and
            // index_wzbt4 views cached here are the ones the item click listener reads back, so
            // those ids must stay in step with that listener.
            if (convertView == null) {
                viewholder = new ViewHolder();
                convertView = LayoutInflater.from(mcontext4).inflate(
                        R.layout.listview_items4, null);
                viewholder.wztp = (ImageView) convertView
                        .findViewById(R.id.index_wztp4);
                viewholder.biaoti = (TextView) convertView
                        .findViewById(R.id.index_wzbt4);
                viewholder.wzfwd = (ImageView) convertView
                        .findViewById(R.id.index_im_renshu4);
                viewholder.fwrs = (TextView) convertView
                        .findViewById(R.id.index_tx_renshu4);
                viewholder.shijian = (ImageView) convertView
                        .findViewById(R.id.index_im_shijian4);
                viewholder.sj = (TextView) convertView
                        .findViewById(R.id.index_tx_shijian4);
                viewholder.ids = (TextView) convertView
                        .findViewById(R.id.ids4);
                viewholder.page = (TextView) convertView
                        .findViewById(R.id.page4);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            HotObject hotObjects = list.get(position);
            String mImageUri=hotObjects.getWztb();
            ImageLoader.getInstance().displayImage(mImageUri,viewholder.wztp);
            viewholder.biaoti.setText(hotObjects.getBiaoti());
            viewholder.fwrs.setText(hotObjects.getFwrs());

            viewholder.sj.setText(hotObjects.getSj());

            // Writing the id into the row is what lets the click listener recover it from the
            // tapped view alone.
            viewholder.ids.setText(hotObjects.getId());
            viewholder.page.setText(hotObjects.getPage());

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
            public TextView page;

        }

    }
    /**
     * Created with the fragment, so posted runnables run on the looper of the thread that
     * constructed it.
     */
    private Handler mHandler = new Handler();
    @Override
    public void onRefresh() {  //刷新
        // After 1.5 s, the list is emptied and the adapter notified before the fetch, so old rows
        // disappear at once. onRefreshComplete is called right after the fetch starts, not when
        // its data arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("---------------------------x"+x);
                System.out.println("---------------------------j"+j);
                // The else branch runs only when j exceeds x, for example after a response reports
                // allPaginal "0" while j is 1; refresh then stops and more-loading is switched
                // off.
                if (j <=x) {
                    j = 1;
                    list.clear();
                    if (emotionAdapter != null) {
                        emotionAdapter.notifyDataSetChanged();
                    }
                    newEmotion(10);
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

    @Override
    public void onLoadMore() { //加载更多数据
        mHandler.postDelayed(new Runnable() {  //发送延迟任务
            @Override
            public void run() {
                // Loads the next page only while j is below x; for example, with x = 3 and j = 1,
                // j becomes 2 and page 2 is requested.
                if (j < x) {
                    j++;
                    newEmotion(10);
                    mPullDownView.onLoadMoreComplete();
                    // The size check runs before the new page arrives, so it compares rows already
                    // held against the pages before j; with 10 rows after page 1 and j now 2, 10
                    // <= 10 keeps more-loading on.
                    if (list.size() <= maxAount * (j - 1)) {
                        mPullDownView.setMore(true);
                    }
                } else {
                    mPullDownView.onLoadMoreComplete();
                    // With no pages left, more-loading is switched off only when more than one
                    // page of rows is held; a list of 10 or fewer keeps the flag as it was, and
                    // the toast shows either way.
                    if (list.size() <= maxAount) {
                    } else {
                        mPullDownView.setMore(false);
                    }

                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                }

            }
        }, 1500);


    }
}
