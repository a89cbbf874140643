/*
 * Builds the home screen fragment with a banner carousel, a rotating ticker of consultation
 * records, a recommended-experts list, a latest-articles list and a row of shortcut buttons.
 * onCreateView binds the views, opens the preference editors and starts worker threads that fetch
 * JSON from the backend. The carousel and ticker threads hand their results back through handler
 * messages 1 and 0. The two list loaders attach their adapters from OkHttpClientManager callbacks.
 * Carousel click targets are saved to the preference files surl1 to surl10 while parsing, then
 * read back when a slide is tapped. Clicks and forwarded touch-ups all go to startActivity(View),
 * and onDestroy stops the slider and ends the ticker loop.
 */
package com.branotra.lmx;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.branotra.lmx.Activity.Indext.DiscoverActivity;
import com.branotra.lmx.Activity.Indext.GetPostUtil;
import com.branotra.lmx.Activity.Indext.IndextLoginActivity;
import com.branotra.lmx.Activity.Indext.LunbotuUrl1;
import com.branotra.lmx.Activity.Indext.NullElementConsultActivity;
import com.branotra.lmx.Activity.Indext.ScrollTextView;
import com.branotra.lmx.object.Banner;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click and touch listener for every shortcut button, so both callbacks switch on
 * the view id.
 */
public class FragmentIndex extends Fragment implements View.OnClickListener, View.OnTouchListener{

    private View view;
    /**
     * Incremented once per ticker message 0; being static, the tally is shared by every instance
     * of this fragment and survives view recreation.
     */
    private static int count = 0;
    private SliderLayout mSliderLayout;
    private PagerIndicator mIndicator;
    private WebView browser;
    private ImageView back;
    private ScrollTextView scrollTextView;
    private Context contexts;
    private Context contextes;
    private Thread myThread;
    /**
     * Set true by init and false by onDestroy; volatile so the ticker thread sees the change at
     * its next check after each 2-second sleep.
     */
    private volatile boolean isContinue;
    ImageView Finds_drzc;
    LinearLayout Finds_hywtzx;
    LinearLayout Finds_fyzlfx;
    LinearLayout Finds_fqqgsd;
    LinearLayout Finds_lhsfwq;
    ImageView Index_gdzx;
    LinearLayout Finds_wjfy;
    LinearLayout Finds_kstw;
    LinearLayout Finds_qgzx;
    TextView Finds_txgd;
    ImageView Finds_imgd;
    TextView Finds_txgdwz;
    ImageView Finds_imgdwz;
    ImageView im_sousuo;
    ListView listView;
    ListView listView_zjlb;
    ListView listView_zxwz;
    /**
     * Each editor writes one carousel click target: surlN stores key uN for the N-th banner, N
     * from 1 to 10, and initSlider's click listener reads it back by the same pair of names.
     */
    public SharedPreferences.Editor surl1;public SharedPreferences.Editor surl2;public SharedPreferences.Editor surl3;public SharedPreferences.Editor surl4;
    public SharedPreferences.Editor surl5; public SharedPreferences.Editor surl6;public SharedPreferences.Editor surl7;public SharedPreferences.Editor surl8;
    public SharedPreferences.Editor surl9;public SharedPreferences.Editor surl10;
    String Real_Name;
    String Consume_Money;
    String Consult_Manner;
    String Specialist_Name;
    String ids;
    String tit;
    String value;
    ArrayList<String> list;
    private Handler mHandler = new Handler();
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            doubleBackToExitPressedOnce = false;
        }
    };
    private boolean doubleBackToExitPressedOnce;
    String outnot;
    /**
     * Image paths of the first ten carousel entries, filled by index in initView; they are never
     * reset, so a value from an earlier fetch on this instance stays until it is overwritten.
     */
    String url1 = null;     String url2 = null;    String url3 = null; String url4 = null;
    String url5 = null;     String url6 = null;    String url7 = null; String url8 = null;
    String url9 = null;     String url10 = null;
    /**
     * Click targets matching url1 to url10, kept in memory and also committed to surl1 to surl10.
     */
    String murl1 = null;     String murl2 = null;    String murl3 = null; String murl4 = null;String murl5 = null;
    String murl6 = null;     String murl7 = null;    String murl8 = null; String murl9 = null; String murl10 = null;
    String m_url = null;
    String value_url;
    /**
     * Number of entries in the last parsed carousel response; it bounds how many Banner objects
     * initView builds and stays at its earlier value (0 at first) when parsing fails before the
     * first element.
     */
    int number = 0;
    String remark;
    String iphone;
    String response = "";
    String response_Carousel_Image;
    public SharedPreferences sharedPreferences;
    public List<Banner> mBanner;
    String response_auto_slide;
    /**
     * Made with the no-argument constructor, so messages run on the looper of the thread that
     * constructs the fragment; the worker threads post here instead of touching views themselves.
     * What 0 advances the ticker, what 1 builds the carousel from mBanner.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    scrollTextView.next();
                    count++;
                    // The four fields were written by the ticker thread just before it sent this
                    // message, so the text shows whichever record that thread parsed last.
                    scrollTextView.setText(Real_Name+"\n预约了\n"+ Specialist_Name +"\n￥\n"+Consume_Money+"\n"+Consult_Manner);
                    break;
                case 1:
                    initSlider();
                    break;
                default:
                    break;
            }
        }
    };
    String response_expert;
    String response_article;
    ProgressDialog dialog = null;
    String response_qq;
    public SharedPreferences.Editor lbt;
    public SharedPreferences.Editor lbt1;
    public SharedPreferences.Editor lbt2;
    WebSettings webSettings;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Order matters here: views must be found before listener() registers them, and the surl
        // editors must exist before initView's thread commits click targets through them.
        view = inflater.inflate(R.layout.fragment_fragment_classify,container, false);
        view.setFocusable(true);
        SharedPreferences  sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        // The default is the current field value, which is null on first creation, so null means
        // no phone login was stored.
        iphone = sharedPreferences.getString("iphone", iphone);
        System.out.println("您获得的号码是：" + iphone);
        // Falls back to the third-party account number, so iphone is non-null after either kind of
        // login; startActivity(View) relies on that to hide the login button.
        if(iphone==null){
            SharedPreferences sharedPreferences_number = getActivity().getSharedPreferences("ThreeAccount_number", Context.MODE_PRIVATE);
            iphone = sharedPreferences_number.getString("Three_number", response_qq);
            System.out.println("您获得的第三方账号是："+ response_qq);

        }
        //打开文件进行相关的存储
        lbt = getActivity().getSharedPreferences("lbt", Context.MODE_PRIVATE).edit();
        lbt1 = getActivity().getSharedPreferences("lbt1", Context.MODE_PRIVATE).edit();
        lbt2 = getActivity().getSharedPreferences("lbt2", Context.MODE_PRIVATE).edit();
        surl1 = getActivity().getSharedPreferences("surl1", Context.MODE_PRIVATE).edit();
        surl2 = getActivity().getSharedPreferences("surl2", Context.MODE_PRIVATE).edit();
        surl3 = getActivity().getSharedPreferences("surl3", Context.MODE_PRIVATE).edit();
        surl4 = getActivity().getSharedPreferences("surl4", Context.MODE_PRIVATE).edit();
        surl5 = getActivity().getSharedPreferences("surl5", Context.MODE_PRIVATE).edit();
        surl6 = getActivity().getSharedPreferences("surl6", Context.MODE_PRIVATE).edit();
        surl7 = getActivity().getSharedPreferences("surl7", Context.MODE_PRIVATE).edit();
        surl8 = getActivity().getSharedPreferences("surl8", Context.MODE_PRIVATE).edit();
        surl9 = getActivity().getSharedPreferences("surl9", Context.MODE_PRIVATE).edit();
        surl10 = getActivity().getSharedPreferences("surl10", Context.MODE_PRIVATE).edit();
        Finds_drzc = (ImageView)view.findViewById(R.id.im_drzc);
        Finds_drzc.setOnClickListener(this);
        mSliderLayout = (SliderLayout)view.findViewById(R.id.slider);
        mSliderLayout.setOnClickListener(this);

        mIndicator = (PagerIndicator)view.findViewById(R.id.default_bottom_right_indicator);

        Finds_hywtzx = (LinearLayout)view.findViewById(R.id.it_hywtzx);//行业资讯
        Finds_fyzlfx = (LinearLayout)view.findViewById(R.id.it_hyzlfx);//行业战略分析
        Finds_fqqgsd = (LinearLayout)view.findViewById(R.id.it_fqqgsd);//运营数据查询
        Finds_lhsfwq = (LinearLayout)view.findViewById(R.id.it_lhsfwq);//联合会服务区
        Index_gdzx = (ImageView)view.findViewById(R.id.i_gdzx);//更多专家
        Finds_wjfy = (LinearLayout)view.findViewById(R.id.it_wjhy);//无主题咨询
        Finds_kstw = (LinearLayout)view.findViewById(R.id.it_kstw);//快速通讯
        Finds_qgzx = (LinearLayout)view.findViewById(R.id.it_qgzx);//全国资讯
        Finds_txgd = (TextView)view.findViewById(R.id.tx_gd);//更多图形
        Finds_imgd = (ImageView)view.findViewById(R.id.im_gd);//更多图片
        Finds_txgdwz = (TextView)view.findViewById(R.id.txwz_gd);//更多文字
        Finds_imgdwz = (ImageView)view.findViewById(R.id.imwz_gd);//更多图片
        Finds_drzc = (ImageView)view.findViewById(R.id.im_drzc);

        im_sousuo = (ImageView)view.findViewById(R.id.im_sousuo);//呼叫热线按钮
        listView_zjlb = (ListView)view.findViewById(R.id.listView_zjlb);//推荐专家
        listView_zxwz = (ListView)view.findViewById(R.id.listView_zxwz);//最新文章
        lbts();
        listener();
        initView();
        init();
        recommendspecialist();
        newarticle();
        // Runs synchronously before the view is returned, so remark is set before any click can
        // reach startActivity(View).
        three_login();
        return view;
    }
    public void lbts() {
    }
    /**
     * Loads the third-party login remark; a non-null remark makes the login button report an
     * existing login instead of opening the login screen.
     */
    public  void three_login(){
        SharedPreferences sharedPreference_remark = getActivity().getSharedPreferences("three_remark", Context.MODE_PRIVATE);
        remark = sharedPreference_remark.getString("remark", remark);
        System.out.println("第三方登入获得的备注是："+ remark);
    }

    /**
     * Fetches the carousel list on a worker thread, saves each entry's click target, builds
     * mBanner with full image addresses, then asks the handler to run initSlider. Any exception
     * while parsing, including a null response, is caught here, so the slider may end up with no
     * slides while still being configured.
     */
    private void initView() {
        new Thread(){
            @Override
            public void run() {
                //双引号里面的是服务器地址

                response_Carousel_Image = GetPostUtil.sendPost("http://app.backend.example/rotationImg.do?work=select", null);
                System.out.println("请求轮播图片:" + response_Carousel_Image);

                //实例化数组
                List<Banner> lists = new ArrayList<Banner>();
                mBanner = new ArrayList<Banner>();

                try {
                    // Example: a response of three objects sets url1 to url3 and murl1 to murl3,
                    // commits u1 to u3, and leaves number at 3.
                    JSONArray jsonArray =  new JSONArray(response_Carousel_Image.toString());
                    System.out.println(jsonArray.length()+"ttttttttt");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element must be a JSONObject with path and clickPath; a missing key
                        // throws and ends parsing at that element, while number keeps the value
                        // set by the previous element.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        Banner banners = new Banner();
                        // outnot and value_url take whatever setPath and setName return; the null
                        // check on outnot below gates both the path and the click target.
                        outnot = banners.setPath(jsonObject.getString("path"));
                        value_url = banners.setName(jsonObject.getString("clickPath"));
                        System.out.println("outnot里的内容是:"+outnot);
                        // Only indexes 0 to 9 are stored, so an eleventh entry still counts toward
                        // number but gets no path or saved target. commit blocks until written;
                        // here it runs on the worker thread.
                        if(i==0 && outnot!=null) { url1 = outnot;  murl1=value_url;surl1.putString("u1", murl1);  surl1.commit();}
                        if(i==1 && outnot!=null) {url2 = outnot; murl2=value_url; surl2.putString("u2", murl2);  surl2.commit();
                        }
                        if(i==2 && outnot!=null) {url3 = outnot;murl3=value_url;surl3.putString("u3", murl3); surl3.commit();
                        }
                        if(i==3 && outnot!=null) {url4 = outnot;murl4=value_url;surl4.putString("u4", murl4); surl4.commit();
                        }
                        if(i==4 && outnot!=null) {url5 = outnot;murl5=value_url;surl5.putString("u5", murl5); surl5.commit();
                        }
                        if(i==5 && outnot!=null) {url6 = outnot;murl6=value_url;surl6.putString("u6", murl6); surl6.commit();
                        }
                        if(i==6 && outnot!=null) {url7 = outnot;murl7=value_url;surl7.putString("u7", murl7); surl7.commit();
                        }
                        if(i==7 && outnot!=null) {url8 = outnot;murl8=value_url;surl8.putString("u8", murl8); surl8.commit();
                        }
                        if(i==8 && outnot!=null) {url9 = outnot;murl9=value_url;surl9.putString("u9", murl9); surl9.commit();
                        }
                        if(i==9 && outnot!=null) {url10 = outnot; murl10=value_url; surl10.putString("u10", murl10);  surl10.commit();
                        }
                        // Set on each pass, so it ends equal to the array length; it stays
                        // unchanged when the array is empty.
                        number = jsonArray.length();
                        lists.add(banners);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Builds fresh Banner objects instead of reusing the parsed ones, taking paths
                // from url1 to url10 by position and prefixing a fixed base address. For j of 10
                // or more, no image address is set, and every banner gets the same fixed name.
                for (int j = 0; j < number; j++) {
                    Banner banner = new Banner();
                    if(j==0 && url1!=null){
                        banner.setImgUrl("http://m.backend.example"+url1);
                    }if(j==1 && url2!=null){
                        banner.setImgUrl("http://m.backend.example"+url2);
                    }
                    if(j==2 && url3!=null){
                        banner.setImgUrl("http://m.backend.example"+url3);
                    }
                    if(j==3 && url4!=null){
                        banner.setImgUrl("http://m.backend.example"+url4);
                    }
                    if(j==4 && url5!=null){
                        banner.setImgUrl("http://m.backend.example"+url5);
                    }
                    if(j==5 && url6!=null){
                        banner.setImgUrl("http://m.backend.example"+url6);
                    }
                    if(j==6 && url7!=null){
                        banner.setImgUrl("http://m.backend.example"+url7);
                    }
                    if(j==7 && url8!=null){
                        banner.setImgUrl("http://m.backend.example"+url8);
                    }
                    if(j==8 && url9!=null){
                        banner.setImgUrl("http://m.backend.example"+url9);
                    }
                    if(j==9 && url10!=null){
                        banner.setImgUrl("http://m.backend.example"+url10);
                    }
                    banner.setName("示例");
                    mBanner.add(banner);
                }
                // mBanner is complete before this message is sent, so initSlider, running on the
                // handler's thread, reads a finished list.
                handler.sendEmptyMessage(1);
                initDate();
            }
        }.start();


    }

    private void initDate() {
        System.out.println("科比8");
    }

    /**
     * Adds one slide per banner, then sets a centered bottom indicator, the description animation,
     * the default transformer and a 3000 ms duration. It is reached only through handler message
     * 1.
     */
    private void initSlider() {
        if (mBanner != null) {
            for (Banner banner : mBanner) {
                TextSliderView textSliderView = new TextSliderView(getActivity());
                textSliderView.image(banner.getImgUrl());
                System.out.println("詹姆斯===="+banner.getImgUrl());
                textSliderView.description(banner.getName());
                textSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                // 1-based position of the banner in mBanner; with three banners, tapping the
                // second uses n = 2 and reads key u2 from preferences surl2.
                final int n = mBanner.indexOf(banner) + 1;
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // The target is read from preferences at tap time rather than from murlN,
                        // and it is null when nothing was stored for that slot.
                        startActivity(new Intent(getActivity(), LunbotuUrl1.class)
                                .putExtra("us1", getActivity().getSharedPreferences("surl" + n, Context.MODE_PRIVATE).getString("u" + n, null)));
                    }
                });
                mSliderLayout.addSlider(textSliderView);
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);

        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);

        mSliderLayout.setDuration(3000);
    }

    //自动滑动textview区
    private void init() {
        scrollTextView = (ScrollTextView)view.findViewById(R.id.switcher02);
        scrollTextView.setText("陈xx 预约了 明丽 ￥3000 电话咨询");
        // Must be true before the thread starts, since the loop returns as soon as it reads false.
        isContinue = true;
        //开启显示数据的方法...
        myThread = new Thread() {
            @Override
            public void run() {
                    //双引号里面的是服务器地址
                    response_auto_slide = GetPostUtil.sendPost("http://app.backend.example/BillServlet.do?work=queryMaxFour",null);
                    System.out.println("自动滑动textview的请求:" + response_auto_slide);
                    try {
                        JSONArray ja1 = new JSONArray(response_auto_slide.toString());
                        // The outer loop replays the same records over and over. Each record is
                        // parsed, held for 2 seconds and then sent as message 0, so with four
                        // records each shows for about 2 seconds and the cycle restarts after
                        // about 8.
                        for (int j=0;j<Integer.MAX_VALUE;j++){
                        for (int i = 0; i < ja1.length(); i++) {
                            JSONObject jo = (JSONObject) ja1.get(i);
                            // getString throws on a missing key, and the catch sits outside both
                            // loops, so one bad record ends the ticker thread.
                            Real_Name= jo.getString("truename");//获得消费者名称
                            Consume_Money= jo.getString("money");//金额
                            Consult_Manner = jo.getString("consulttype");//电话或者在线咨询
                            String exp = jo.getString("exp");
                            // exp holds a JSON object encoded as a string, so it is parsed again
                            // to reach the expert's trueName.
                            JSONObject jo1 = new JSONObject(exp);
                            Specialist_Name= jo1.getString("trueName");//专家名称


                            // SystemClock.sleep does not end early on interrupt, so the interrupt
                            // from onDestroy does not cut this wait short.
                            SystemClock.sleep(2000);
                            // Checked between the sleep and the send, so a flag cleared during the
                            // sleep ends the thread before it posts that record, up to 2 seconds
                            // after onDestroy.
                            if (!isContinue) return;
                            handler.sendEmptyMessage(0);
                        }}
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        };
        myThread.start();
    }
    //推荐专家请求函数
    private void recommendspecialist(){
        new Thread(){
            @Override
            public void run() {
                //双引号里面的是服务器地址
                response_expert = GetPostUtil.sendPost("http://app.backend.example/expert.do?work=selectCv", null);
                System.out.println("推介专家请求:" + response_expert);
                // Filled inside onResponse; it is a local captured by the callback and handed to
                // MyAdapter by reference.
                List<Expertobject> list = new ArrayList<Expertobject>();
                System.out.println("list=" + list);

                try {
                    OkHttpClientManager.getAsyn("http://app.backend.example/expert.do?work=selectCv", new OkHttpClientManager.ResultCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }
                        @Override
                        public void onResponse(Object response) {
                            Log.i("TAG", response + "");
                            try {
                                // A missing key in any record throws before the adapter is
                                // created, so no partial list is shown.
                                JSONArray jsonArray = new JSONArray(response.toString());
                                System.out.println(jsonArray.length()+"xxxxxxxxx");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                    Expertobject expertobject = new Expertobject();
                                    expertobject.setZjtx(jsonObject.getString("pic"));
                                    expertobject.setZjname(jsonObject.getString("trueName"));
                                    expertobject.setZwjs(jsonObject.getString("maxtag"));
                                    expertobject.setZynr(jsonObject.getString("mintag"));
                                    expertobject.setZxl(jsonObject.getString("address"));
                                    expertobject.setHpd(jsonObject.getString("partner"));
                                    expertobject.setWz(jsonObject.getString("cvpool"));
                                    expertobject.setExpertid(jsonObject.getString("expertid"));
                                    System.out.println("获得跳转值为："+ jsonObject.getString("expertid"));
                                    //将对象添加到list集合
                                    list.add(expertobject);
                                }
                                // A new adapter over the filled list replaces any earlier one each
                                // time a response arrives.
                                MyAdapter myAdapter = new MyAdapter(getContext() , list);
                                //为listview提供一个数据源
                                listView_zjlb.setAdapter(myAdapter);
                                listView_zjlb.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The expert id comes from the row's expertid TextView,
                                        // which MyAdapter.getView fills from getExpertid, so the
                                        // id travels through the row view rather than through
                                        // list.
                                        TextView text = (TextView) view.findViewById(R.id.expertid);
                                        //把内容读取出来
                                        value = text.getText().toString();
                                        Intent intent = new Intent();
                                        // MarketingSpecialistActivity receives the id under the
                                        // extra key value.
                                        intent.putExtra("value", value);
                                        System.out.println("========" + value);
                                        intent.setClass(getActivity(), MarketingSpecialistActivity.class);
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
                // Thread.run on a thread built without a Runnable target does nothing, so this
                // call has no effect.
                super.run();
            }
        }.start();

    }
    //最新文章请求函数
    private  void newarticle(){
        new Thread(){
            @Override
            public void run() {
                //双引号里面的是服务器地址
                response_article = GetPostUtil.sendPost("http://app.backend.example/news.do?work=selectNewNews", null);
                System.out.println("请求:" + response_article);
                List<ArticleObject> lists = new ArrayList<ArticleObject>();

                try {
                    OkHttpClientManager.getAsyn("http://app.backend.example/news.do?work=selectNewNews", new OkHttpClientManager.ResultCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }
                        @Override
                        public void onResponse(Object response) {
                            Log.i("TAG", response + "");
                            try {
                                JSONArray jsonArrays = new JSONArray(response.toString());
                                System.out.println(jsonArrays.length() + "qqqqqqqqqq");
                                for (int i = 0; i < jsonArrays.length(); i++) {
                                    JSONObject jsonObjects = (JSONObject) jsonArrays.get(i);
                                    ArticleObject articleObject = new ArticleObject();
                                    articleObject.setWztb(jsonObjects.getString("pic"));
                                    System.out.println("谁看见的伤口那倒是看了的难受了吗"+jsonObjects.getString("pic"));
                                    articleObject.setBiaoti(jsonObjects.getString("title"));
                                    System.out.println("中国梦----"+jsonObjects.getString("title"));
                                    articleObject.setFwrs(jsonObjects.getString("increment"));
                                    articleObject.setSj(jsonObjects.getString("begdate"));
                                    articleObject.setId(jsonObjects.getString("id"));
                                    // ids and tit are overwritten on every record, so after
                                    // parsing they hold the last article's values until a row
                                    // click replaces them.
                                    ids = jsonObjects.getString("id");
                                    tit = jsonObjects.getString("title");
                                    System.out.println("获得跳转值为id：" + ids);
                                    //将对象添加到list集合
                                    lists.add(articleObject);
                                }
                                ArticleesAdapter articleesAdapter = new ArticleesAdapter(getContext(), lists);
                                listView_zxwz.setAdapter(articleesAdapter);
                                listView_zxwz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Id and title come from the tapped row's ids and
                                        // index_wzbt views, not from lists, and are passed on as
                                        // the extras ids and tit.
                                        TextView text = (TextView) view.findViewById(R.id.ids);
                                        //把内容读取出来
                                        ids = text.getText().toString();
                                        TextView textView = (TextView)view.findViewById(R.id.index_wzbt);
                                        tit = textView.getText().toString();
                                        Intent intent = new Intent();
                                        intent.putExtra("ids", ids);
                                        intent.putExtra("tit",tit);

                                        System.out.println("titss==="+tit);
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


    @Override
    public void onResume() {
        // Auto cycling runs only while the fragment is resumed; onPause stops it, and onDestroy
        // stops it again.
        mSliderLayout.startAutoCycle();
        super.onResume();
    }
    @Override
    public void onPause() {
        mSliderLayout.stopAutoCycle();
        super.onPause();
    }
    //注册点击和触摸监听
    public void listener() {
        Finds_hywtzx.setOnClickListener(this);
        Finds_hywtzx.setOnTouchListener(this);
        Finds_fyzlfx.setOnClickListener(this);
        Finds_fyzlfx.setOnTouchListener(this);
        Finds_fqqgsd.setOnClickListener(this);
        Finds_fqqgsd.setOnTouchListener(this);
        Index_gdzx.setOnClickListener(this);
        Finds_lhsfwq.setOnClickListener(this);
        Finds_lhsfwq.setOnTouchListener(this);
        Finds_wjfy.setOnClickListener(this);
        Finds_wjfy.setOnTouchListener(this);
        Finds_kstw.setOnClickListener(this);
        Finds_kstw.setOnTouchListener(this);
        Finds_qgzx.setOnClickListener(this);
        Finds_qgzx.setOnTouchListener(this);
        Finds_txgd.setOnClickListener(this);
        Finds_imgd.setOnClickListener(this);
        Finds_txgdwz.setOnClickListener(this);
        Finds_imgdwz.setOnClickListener(this);
        Finds_drzc.setOnClickListener(this);
        im_sousuo.setOnClickListener(this);
    }

    //为快速通讯发广播的
    public void sendBroad() {
        Intent it = new Intent(Contants.BROADCAST_INTENT);
        it.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        getActivity().sendBroadcast(it);
    }

    //为全国资讯发广播的
    public void saveBroad() {
        Intent it = new Intent(Contants.BROADCAST_SAVE);
        getActivity().sendBroadcast(it);
    }

    /**
     * 跳转 这个方法的id是内容
     * @param v
     */
    private void startActivity(View v) {
        switch (v.getId()) {
            case R.id.im_drzc://登入按钮
                // iphone and remark are only read in onCreateView, so a login finished in
                // IndextLoginActivity is seen only after the view is created again.
                if(iphone!=null){
                    System.out.println("111111111"+iphone);
                    Toast.makeText(getActivity(),"您已经使用账号密码登入",Toast.LENGTH_SHORT).show();
                    Finds_drzc.setVisibility(View.GONE);
                    System.out.println("3333"+iphone);
                }else if(remark!=null){//登录按钮点击事件

                        Toast.makeText(getActivity(),"您已经使用第三方登入",Toast.LENGTH_SHORT).show();
                        Finds_drzc.setVisibility(View.GONE);

                }else if(iphone==null && remark==null ) {
                    System.out.println("22222222" + iphone);
                    Finds_drzc.setVisibility(View.VISIBLE);
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                }


                break;
            case R.id.im_sousuo:
                System.out.println("----------");
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("                     400-000-0000");
                builder.setNegativeButton("取消          ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("                    呼叫            ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        final String phones = "400-000-0000";
                        Intent intent = new Intent(
                                "android.intent.action.DIAL", Uri
                                .parse("tel://" + phones));
                        startActivity(intent);
                    }
                }).show();
                break;
            case R.id.it_hywtzx://行业资讯
                startActivity(new Intent(getContext(), DiscoverActivity.class));
                break;
            case R.id.it_hyzlfx://行业战略分析
                startActivity(new Intent(getContext(), DiscoverActivity.class));
                break;
            case R.id.it_fqqgsd:// 运营数据查询+发起请求数据
                startActivity(new Intent(getContext(), DiscoverActivity.class));
                break;
            case R.id.it_lhsfwq://联合主题服务区
                startActivity(new Intent(getContext(), DiscoverActivity.class));
                break;
            case R.id.it_wjhy://无解答语
                startActivity(new Intent(getContext(), NullElementConsultActivity.class));
                break;
            // Quick contact, tx_gd and im_gd all send the same broadcast through sendBroad, while
            // the national news item uses saveBroad.
            case R.id.it_kstw://快速通讯 传 Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
                System.out.println("0909");
                sendBroad();
                System.out.println("0908");
                break;
            case R.id.it_qgzx:// 全国资讯
                System.out.println("0909");
                saveBroad();
                System.out.println("0908");
                break;
            case R.id.tx_gd://更多图形 传 Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
                System.out.println("0909");
                sendBroad();
                System.out.println("0908");
                break;
            case R.id.im_gd://图片传 Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
                System.out.println("0909");
                sendBroad();
                System.out.println("0908");
                break;
            case R.id.txwz_gd:
                startActivity(new Intent(getContext(), DiscoverActivity.class));
                break;
            case R.id.imwz_gd:
                startActivity(new Intent(getContext(), DiscoverActivity.class));
                break;
            case R.id.i_gdzx://更多专家
                startActivity(new Intent(getContext(), DiscoverActivity.class));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Shared entry point for real clicks and for touch-ups forwarded by onTouch.
        startActivity(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                switch (v.getId()) {
                    case R.id.im_drzc:
                        Finds_drzc.setSelected(true);
                        break;
                    case R.id.it_hywtzx:
                        Finds_hywtzx.setSelected(true);
                        break;
                    case R.id.it_hyzlfx:
                        Finds_fyzlfx.setSelected(true);
                        break;
                    case R.id.it_fqqgsd:
                        Finds_fqqgsd.setSelected(true);
                        break;
                    case R.id.it_lhsfwq:
                        Finds_lhsfwq.setSelected(true);
                        break;
                    case R.id.it_wjhy:
                        Finds_wjfy.setSelected(true);
                        break;
                    case R.id.it_kstw:
                        Finds_kstw.setSelected(true);
                        break;
                    case R.id.it_qgzx:
                        Finds_qgzx.setSelected(true);
                        break;
                    case R.id.tx_gd:
                        Finds_txgd.setSelected(true);
                        break;
                    case R.id.im_gd:
                        Finds_imgd.setSelected(true);
                        break;
                    case R.id.txwz_gd:
                        Finds_txgdwz.setSelected(true);
                        break;
                    case R.id.imwz_gd:
                        Finds_imgdwz.setSelected(true);
                        break;
                    case R.id.i_gdzx:
                        Index_gdzx.setSelected(true);
                        break;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                Finds_hywtzx.setSelected(false);
                Finds_fyzlfx.setSelected(false);
                Finds_fqqgsd.setSelected(false);
                Finds_lhsfwq.setSelected(false);
                Finds_wjfy.setSelected(false);
                Finds_kstw.setSelected(false);
                Finds_qgzx.setSelected(false);
                Finds_txgd.setSelected(false);
                Finds_imgd.setSelected(false);
                Finds_drzc.setSelected(false);
                Finds_txgdwz.setSelected(false);
                Finds_imgdwz.setSelected(false);
                onClick(v);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                break;
            }
        }
        return true;
    }
    @Override
    public void onDestroy() {
        // Stops the slider and clears the flag that the ticker thread checks; the flag, not the
        // interrupt, is what ends that loop.
        mSliderLayout.stopAutoCycle();
        isContinue = false;
        if (myThread!=null&&myThread.isAlive()) {
            myThread.interrupt();
        }
        super.onDestroy();
    }
    /**
     * Adapter for the expert list; it keeps the caller's list by reference and uses the position
     * as the item id.
     */
    public class MyAdapter extends BaseAdapter {
        private List<Expertobject> list;
        private Context context;
        public MyAdapter(Context context ,List<Expertobject> list) {
            this.list = list;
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
            // Row views are looked up once per inflated row and cached in its tag, so a recycled
            // convertView reuses its ViewHolder.
            ViewHolder viewHolder = null;
            //判断是否已经缓存，如果有缓存将缓存的ConvertView返回，如果没有缓存加载布局
            if (convertView == null) {
                viewHolder = new ViewHolder();
                //加载布局  LayoutInflater可以将xml布局转成view对象
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_item1, null);
                //实例化各个控件
                viewHolder.zjtx = (ImageView)convertView.findViewById(R.id.me_im_zjtx);//专家头像
                viewHolder.zjname = (TextView) convertView.findViewById(R.id.me_tx_name);//专家名称
                viewHolder.ljzx = (ImageView)convertView.findViewById(R.id.me_im_ljzx);//立即咨询
                viewHolder.zwmc = (ImageView)convertView.findViewById(R.id.me_im_zjzw);//职务
                viewHolder.zwjs = (TextView)convertView.findViewById(R.id.me_tx_zjzw);//职务介绍
                viewHolder.zwnr = (ImageView)convertView.findViewById(R.id.me_im_zjjs);//职务内容
                viewHolder.zynr = (TextView)convertView.findViewById(R.id.me_tx_zjjs);//专家介绍
                viewHolder.zxd = (ImageView)convertView.findViewById(R.id.me_im_weizhi);//执行点
                viewHolder.zxl = (TextView)convertView.findViewById(R.id.me_tx_weizhi);//执行量
                viewHolder.hp = (ImageView)convertView.findViewById(R.id.me_im_zxr);//服务人数
                viewHolder.hpd = (TextView)convertView.findViewById(R.id.me_tx_zxrs);//合作点
                viewHolder.wzs = (ImageView)convertView.findViewById(R.id.me_im_hp);//文章数
                viewHolder.wz = (TextView)convertView.findViewById(R.id.me_tx_hpd);//文章
                viewHolder.expertids = (TextView)convertView.findViewById(R.id.expertid);//专家的id
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Expertobject expertobject = list.get(position);
            // The pic value is passed to ImageLoader unchanged. displayImage needs ImageLoader to
            // have been configured through init before the first row is drawn, or it throws
            // IllegalStateException.
            String mImageUri = expertobject.getZjtx();
            System.out.println("时间的手机里面出来输出吗" + expertobject.getZjtx());
            System.out.println("ssss说你都快三年多看书了电脑上"+mImageUri);
            // 第一步：得到ImageLoader对象
            ImageLoader imageloader = ImageLoader.getInstance();
            // 第二步：调用displayImage方法加载图片地址

            imageloader.displayImage(mImageUri, viewHolder.zjtx);

            viewHolder.zjname.setText(expertobject.getZjname());
            viewHolder.zwjs.setText(expertobject.getZwjs());
            viewHolder.zynr.setText(expertobject.getZynr());
            viewHolder.zxl.setText(expertobject.getZxl());
            viewHolder.hpd.setText(expertobject.getHpd());
            viewHolder.wz.setText(expertobject.getWz());
            // The id is written into the row's expertid view so the list's click listener can read
            // it back.
            viewHolder.expertids.setText(expertobject.getExpertid());
            return convertView;
        }
        /**
         * Caches one row's views; the image fields other than zjtx are looked up but not set per
         * row, so they keep whatever the layout defines.
         */
        class ViewHolder {
            public ImageView zjtx;
            public TextView zjname;
            public ImageView ljzx;
            public ImageView zwmc;//职务
            public TextView zwjs;
            public ImageView zwnr;//职务内容
            public TextView zynr;
            public ImageView zxd;//执行点
            public TextView zxl;
            public ImageView hp;//服务人数
            public TextView hpd;
            public ImageView wzs;//文章数
            public TextView wz;
            public TextView expertids;
        }
    }
}
