/*
 * Lists the user's collected articles and opens the article screen for a tapped row. lmx() finds
 * the ListView and calls me_collect(). me_collect() starts a worker thread that works out the user
 * name, sends a blocking POST and then an asynchronous GET. The GET callback parses the stored
 * POST reply into collect beans for a CollectAdapter. onCreate and every onStart, through the
 * handler, repeat this load.
 */
package com.branotra.lmx.Activity.me;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.branotra.lmx.Activity.Indext.GetPostUtil;
import com.branotra.lmx.Adapter.CollectAdapter;
import com.branotra.lmx.NewArticleActivity;
import com.branotra.lmx.OkHttpClientManager;
import com.branotra.lmx.R;
import com.branotra.lmx.object.collect;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class me_wdscActivity extends AppCompatActivity {
    /**
     * Shared between the main thread, the worker thread and the request callback; iphone is reused
     * as its own SharedPreferences default.
     */
    String response_collect,iphone,value,response_qq;
    ListView list_wdsc;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    // Message 0 reruns lmx(), which refetches the collection.
                    lmx();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_wdsc);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Together with the message posted in onStart, this loads the list twice on first launch.
        lmx();
    }
    public void lmx(){
        list_wdsc=(ListView)findViewById(R.id.list_wdsc);
        me_collect();
    }
    /*
    * 收藏文章
    * */
    private void me_collect(){
        new Thread(){
            @Override
            public void run() {
                //从SharedPreferences中获取登录成功后保存的用户名
                SharedPreferences sharedPreferences=getSharedPreferences("info", Context.MODE_PRIVATE);
                // With the field still null on the first run, a missing "iphone" key yields null
                // and triggers the fallback below.
                iphone = sharedPreferences.getString("iphone", iphone);
                System.out.println("您获得的号码是："+iphone);
                if(iphone==null){
                    //如果第三方账号登陆的就重新获取一次数据
                    SharedPreferences sharedPreferences_number=getSharedPreferences("ThreeAccount_number",Context.MODE_PRIVATE);
                    // response_qq is never assigned in this class, so a missing "Three_number"
                    // leaves iphone null.
                    iphone= sharedPreferences_number.getString("Three_number",response_qq);
                    System.out.println("您获得的第三方账号是："+iphone);
                }
                // Blocking POST on the worker thread; this reply, not the GET response, is what
                // the callback parses.
                response_collect= GetPostUtil.sendPost("http://app.service-host.example/news.do?", "work=queryMeNewCollect&name="+iphone+"&pageNo=1");
                System.out.println("请求:"+response_collect);
                final List<collect> list=new ArrayList<collect>();
                try {
                    // The GET's response is only logged. Its callback is where the rows are built
                    // from response_collect, so the list appears only after the GET succeeds.
                    OkHttpClientManager.getAsyn("http://app.service-host.example/news.do?work=queryMeNewCollect&name="+iphone+"&pageNo=1", new OkHttpClientManager.ResultCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }
                        @Override
                        public void onResponse(Object response) {
                            Log.i("TAG", response + "");
                            try {
                                // Expects an array whose first object's "list" text is itself a
                                // JSON array of articles.
                                JSONArray jsonArray1 = new JSONArray(response_collect.toString());
                                new ArrayList<collect>();
                                System.out.println(jsonArray1.length()+"xxxxxxxxx");
                                String lists = ((JSONObject)jsonArray1.get(0)).getString("list");
                                System.out.println("lists"+lists);
                                JSONArray jsonArrays = new JSONArray(lists);
                                System.out.println("lmx:"+jsonArrays.length());
                                // Each article needs pic, title, watchnumber, begdate and id; a
                                // missing key throws JSONException and no adapter is installed.
                                for (int i=0;i<jsonArrays.length();i++){
                                    System.out.println("有多少数据:"+jsonArrays.length());
                                    JSONObject jsonObject = (JSONObject) jsonArrays.get(i);
                                    collect coll = new collect();
                                    coll.setWztb(jsonObject.getString("pic"));
                                    coll.setBiaoti(jsonObject.getString("title"));
                                    System.out.println("文章标题："+jsonObject.getString("title"));
                                    coll.setFwrs(jsonObject.getString("watchnumber"));
                                    coll.setSj(jsonObject.getString("begdate"));
                                    coll.setIds(jsonObject.getString("id"));
                                    list.add(coll);
                                    System.out.println("list里的内容是:"+ String.valueOf(list));
                                }

                                // A new adapter over a fresh list replaces any earlier one on each
                                // load.
                                CollectAdapter collectAdapter=new CollectAdapter(me_wdscActivity.this,list);
                                list_wdsc.setAdapter(collectAdapter);
                                list_wdsc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The article id is read from the tapped row's tz_id
                                        // TextView.
                                        TextView textView=(TextView)view.findViewById(R.id.tz_id);
                                        value=textView.getText().toString();
                                        Intent intent=new Intent();
                                        // The article screen receives the id under the key "ids".
                                        intent.putExtra("ids",value);
                                        System.out.println("========"+value);
                                        intent.setClass(me_wdscActivity.this,NewArticleActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                // A Thread built without a Runnable has nothing to delegate to in run(), so this
                // call does nothing.
                super.run();
            }
        }.start();
    }
    /*
    * 头部返回按钮
    * */
    public void back(View view){
        // Closes this screen and returns to the previous activity.
        finish();
    }
    @Override
    protected void onStart() {
        // The message is queued, so the reload runs after onStart returns.
        handler.sendEmptyMessage(0);
        super.onStart();
    }
}
