/*
 * Shows the signed-in user's followed experts in a ListView and opens the expert screen when a row
 * is tapped. lmx() works out the user name from SharedPreferences and then calls me_attention().
 * me_attention() starts a worker thread that sends a POST and an asynchronous GET for the same
 * query. The GET callback parses the JSON into attention beans and installs an AttentionAdapter
 * with a click listener. The name, the response text and the last clicked id live in activity
 * fields shared by the main thread, the worker thread and the callback.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.branotra.lmx.Activity.Indext.GetPostUtil;
import com.branotra.lmx.MarketingSpecialistActivity;
import com.branotra.lmx.OkHttpClientManager;
import com.branotra.lmx.R;
import com.branotra.lmx.object.attention;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class me_wdgzActivity extends AppCompatActivity {
    /**
     * iphone serves as its own default when read from SharedPreferences, so a name found once
     * stays in use if the key is later absent; value and zjzws are overwritten by parsing, getView
     * and clicks.
     */
    String response_attention,iphone,value,zjzws,response_qq;
    ListView list_wdgz;
    /**
     * Created during field initialisation on the main thread, so messages are handled on the main
     * looper; message 0 is the only case and reruns lmx().
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    lmx();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_wdgz);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // onStart also posts message 0, so on first launch lmx() runs here and again once that
        // message is handled. It then runs on every later onStart, which reloads the list.
        lmx();
    }
    public void lmx(){
        list_wdgz=(ListView)findViewById(R.id.list_wdgz);
        //从SharedPreferences中获取登录成功后保存的用户名
        SharedPreferences sharedPreferences=getSharedPreferences("info", Context.MODE_PRIVATE);
        // On the first call the default passed in is the field's initial null, so a missing
        // "iphone" key yields null.
        iphone = sharedPreferences.getString("iphone", iphone);
        System.out.println("您获得的号码是："+iphone);
        // The fallback is taken only when "info" holds no number. Because response_qq is never
        // assigned here, a missing "Three_number" leaves iphone null, and "null" ends up in the
        // query.
        if(iphone==null){
            //如果第三方账号登陆的就重新获取一次数据
            SharedPreferences sharedPreferences_number=getSharedPreferences("ThreeAccount_number",Context.MODE_PRIVATE);
            iphone= sharedPreferences_number.getString("Three_number",response_qq);
            System.out.println("您获得的第三方账号是："+response_qq);
        }
        // This URL is only logged; me_attention() reassigns response_attention to the POST reply.
        response_attention="http://app.service-host.example/expert.do?work=queryMeFollow&name="+iphone+"&pageNo=1";
        System.out.println("volley解析:"+response_attention);
        me_attention();
    }
    /*
    * 我的关注 逻辑代码
    * */
    private void me_attention(){
        // The network calls run off the main thread; lmx() returns as soon as the thread is
        // started.
        new Thread(){
            @Override
            public void run() {
                //从SharedPreferences中获取登录成功后保存的用户名
                SharedPreferences sharedPreferences=getSharedPreferences("info", Context.MODE_PRIVATE);
                // Passing iphone as the default keeps the third-party number that lmx() may have
                // just set when "info" has no "iphone" entry.
                iphone = sharedPreferences.getString("iphone", iphone);
                System.out.println("您获得的号码是："+iphone);
                // Blocking POST on the worker thread. Its reply is stored and logged, but the list
                // below is built from the GET response.
                response_attention= GetPostUtil.sendPost("http://app.service-host.example/expert.do?", "work=queryMeFollow&name="+iphone+"&pageNo=1");
                System.out.println("请求的数据:"+response_attention);
                // Declared final so the anonymous callback can fill it; a fresh list is made on
                // every call, so rows from earlier loads do not carry over.
                final List<attention> list=new ArrayList<attention>();
                System.out.println("list="+list);
                try {
                    // onError is empty, so a failed request leaves the ListView with whatever
                    // adapter it already had.
                    OkHttpClientManager.getAsyn("http://app.service-host.example/expert.do?work=queryMeFollow&name="+iphone+"&pageNo=1", new OkHttpClientManager.ResultCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }
                        @Override
                        public void onResponse(Object response) {
                            Log.i("TAG", response + "");
                            try {
                                // Expects a top-level array whose first object has a "list" field.
                                // getString returns that field as text, which is then parsed again
                                // as the array of followed experts.
                                JSONArray jsonArray = new JSONArray(response.toString());
                                new ArrayList<attention>();
                                String lists = ((JSONObject)jsonArray.get(0)).getString("list");
                                JSONArray jsonArrays = new JSONArray(lists);
                                System.out.println("lmx:"+jsonArrays.length());
                                // Each entry needs pic, trueName, name, expertid and t. A missing
                                // key throws JSONException, which the catch below prints, and no
                                // adapter is set.
                                for (int i=0;i<jsonArrays.length();i++){
                                    JSONObject jsonObject = (JSONObject) jsonArrays.get(i);
                                    attention atten = new attention();
                                    atten.setZjtxs(jsonObject.getString("pic"));
                                    atten.setZjname(jsonObject.getString("trueName"));
                                    atten.setZjzw(jsonObject.getString("name"));
                                    atten.setExpertid(jsonObject.getString("expertid"));
                                    atten.setZjmc(jsonObject.getString("t"));
                                    System.out.println("ttttttttt:"+jsonObject.getString("t"));
                                    // Overwritten on each pass, so after the loop value holds the
                                    // last expert's id until a click replaces it.
                                    value=jsonObject.getString("expertid");
                                    System.out.println("获得跳转值为："+jsonObject.getString("name"));
                                    String zjzw=jsonObject.getString("t");
                                    // Keeps the six characters at indexes 16 to 21 of t, so t must
                                    // be at least 22 characters long. For a 22-character t, zjzws
                                    // is its last six characters.
                                    zjzws=zjzw.substring(16,22);
                                    System.out.println("zzzzzzzzzzzz"+zjzws);
                                    list.add(atten);
                                }
                                // A new adapter is built for every response, replacing the
                                // previous one.
                                AttentionAdapter attentionAdapter=new AttentionAdapter(me_wdgzActivity.this,list);
                                list_wdgz.setAdapter(attentionAdapter);
                                list_wdgz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        //获取点击的专家ID
                                        TextView textView=(TextView)view.findViewById(R.id.tz);
                                        value=textView.getText().toString();
                                        Intent intent=new Intent();
                                        // The target screen receives the expert id under the key
                                        // "value".
                                        intent.putExtra("value",value);
                                        System.out.println("========"+value);
                                        intent.setClass(me_wdgzActivity.this,MarketingSpecialistActivity.class);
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

                // The Thread was created without a Runnable, so Thread.run() has nothing to
                // delegate to and this call does nothing.
                super.run();
            }
        }.start();
    };
    /*
    * listview 数据适配器
    * */
    public class AttentionAdapter extends BaseAdapter{
        private LayoutInflater mInflater;
        private ImageLoader mImageLoader;
        private List<attention> list;
        private Context context;
        /**
         * Keeps the caller's list reference, so count and rows always reflect that list's current
         * contents.
         */
        public AttentionAdapter(me_wdgzActivity context, List<attention> list) {
            this.list=list;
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
            // The row position doubles as the id; the click handler does not use it.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            //判断是否有缓存
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflated with a null parent, so the item layout's root layout parameters are not
                // applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_item3, null);
                viewHolder.zjtxs = (ImageView) convertView.findViewById(R.id.me_img_wdgz);
                viewHolder.zjnames=(TextView)convertView.findViewById(R.id.me_zj_name);
                viewHolder.zwzws=(TextView)convertView.findViewById(R.id.me_zj_zc);
                viewHolder.expertid=(TextView)convertView.findViewById(R.id.tz);
                viewHolder.zjsmc=(TextView)convertView.findViewById(R.id.me_zj_mc);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //获取list集合中对应的bean对象
            attention atton = list.get(position);
            //绑定数据到控件
            String mImageUri = atton.getZjtxs();
            System.out.println("最新文章的图片" + mImageUri);
            /*
            * 通过ImageLoader加载图片
            * */
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(mImageUri, viewHolder.zjtxs);
            //姓名
            viewHolder.zjnames.setText( atton.getZjname());
            //ID
            viewHolder.expertid.setText(atton.getExpertid());
            System.out.println("------------"+atton.getZjmc());
            String zjzw=atton.getZjmc();
            // Applies the same index 16 to 22 cut as the parsing loop, and also writes the
            // activity's zjzws field on every row bind.
            zjzws=zjzw.substring(16,22);
            viewHolder.zjsmc.setText(zjzws);
            return convertView;
        }
        /**
         * Holds the row's child views so a recycled row can be filled without looking them up
         * again.
         */
        class ViewHolder {
            public ImageView zjtxs;
            public TextView zjnames;
            public TextView zwzws;
            public TextView expertid;
            public TextView zjsmc;
        }
    }
    /*
    * 头部返回按钮
    * */
    public void back(View view){
        finish();
    }
    @Override
    protected void onStart() {
        // The message is only queued here; lmx() runs after onStart returns and the main looper
        // reaches it.
        handler.sendEmptyMessage(0);
        super.onStart();
    }
}
