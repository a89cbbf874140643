/*
 * Loads the backend page named by the "us1" extra under the "app/" path and exposes this activity
 * to it as "nativeMethod". The page can request the stored phone number, open the message screen
 * or send the user to login. Every link it tries to follow is handed to PhoneConsultActivity as a
 * new screen. The phone number comes from the "info" preferences or, failing that, the third-party
 * account store. Whether that number is present decides whether toActivity opens messages or
 * login.
 */
package com.branotra.lmx.Activity.Indext;

import android.graphics.Bitmap;
import android.net.Uri;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branotra.lmx.Activity.me.MessageActivity;
import com.branotra.lmx.R;

public class LunbotuUrl1 extends AppCompatActivity {
    private WebView browser;
    String iphone,response_qq;
    WebSettings webSettings;
    private volatile String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunbotu_url1);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);      //从底部上来的键盘
        String value = getIntent().getStringExtra("us1");
        System.out.println("专家碎片接收到上一个网页的URL:" + value);
        browser = (WebView) findViewById(R.id.web_lunbotuurl1);
        value="app/" + value;
        browser.loadUrl("http://app.backend.example/"+value);
        SharedPreferences sharedPreferences = getSharedPreferences("info", MODE_PRIVATE); //私有数据
        iphone= sharedPreferences.getString("iphone", iphone); //getString()第二个参数为缺省值，如果preference中不存在该key，将返回缺省值
        System.out.println("iphone" + iphone);
        if(iphone==null){
            SharedPreferences sharedPreferences_number= getSharedPreferences("ThreeAccount_number", MODE_PRIVATE); //私有数据
            // response_qq is not assigned anywhere in this class, so the fallback default is null
            // and iphone stays null when neither store holds a number.
            iphone=sharedPreferences_number.getString("Three_number", response_qq);
            System.out.println("您获得的第三方账号是：" + iphone);

        }

         webSettings = browser.getSettings();
        webSettings = browser.getSettings();
        webSettings.setJavaScriptEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        // 添加JavaScript接口。参数一：接口的实现者。参数二：接口名。
        browser.addJavascriptInterface(this, "nativeMethod");

        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);

        browser.setWebViewClient(new WebViewClient());
        // Replaces the default client set just above, so only MyWebViewClient's callbacks apply.
        browser.setWebViewClient(new MyWebViewClient());
    }


    @JavascriptInterface  //传递信息到消息界面的方法

    public void toActivity(String activityName) {
        System.out.println("11111:"+activityName);
        // A non-null number counts as logged in, and the name sent by the page goes to
        // MessageActivity as "username"; without a number the login screen opens.
        if(iphone!=null){
            Intent intent =new Intent();
            intent.putExtra("username",activityName);
            //跳转到消息界面
            intent.setClass(this,MessageActivity.class);
            this.startActivity(intent);
        }else{
            Intent intents = new Intent(this, IndextLoginActivity.class);
            startActivity(intents);
        }

        if (TextUtils.equals(activityName , "name")){
        }
    }
    private boolean isBackendPage() {
        String url = pageUrl;
        return url != null && "app.backend.example".equals(Uri.parse(url).getHost());
    }

    @JavascriptInterface   //向网页返回手机号，用于用户身份验证

    public String getName() {
        System.out.println("iphone++++++"+iphone);
        // Returns the number only while the current page's host is the backend host; any other
        // page gets null.
        return isBackendPage() ? iphone : null;
    }
    @JavascriptInterface  //未登入跳转到登录界面
    public void noLogin(String activityName) {
        System.out.println("activityName"+activityName);
        // equals is called on the argument, so a null from the page throws instead of opening
        // login.
        if(activityName.equals("未登入")) {
            Intent intent = new Intent(this, IndextLoginActivity.class);
            startActivity(intent);

        }
    }

    @JavascriptInterface
    public void test(String activityName) {
        System.out.println("activityName======"+activityName);
    }

    @JavascriptInterface  //专家预约未登入时跳转到登入界面
    public void noLogins(String activityName) {
        System.out.println("activityName------------"+activityName);
        // Works the same way as noLogin but reacts to its own trigger text, "专家预约未登入".
        if(activityName.equals("专家预约未登入")) {
            Intent intents = new Intent(this, IndextLoginActivity.class);
            startActivity(intents);

        }
    }

    public void back(View view) {
        finish();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        browser.removeAllViews();
        browser.destroy();
    }
    /**
     * Records each started page's URL for isBackendPage and turns every link click into a new
     * PhoneConsultActivity.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Runs for each intercepted link, before the URL is passed on as the
            // "url_phone_zhuanjia" extra.
            browser.getSettings().setLoadsImagesAutomatically(true);//让webView自动加载图片
            Intent intent =new Intent();
            intent.putExtra("url_phone_zhuanjia",url);
            intent.setClass(LunbotuUrl1.this,PhoneConsultActivity.class);
            startActivity(intent);
            // Returning true stops this WebView from loading the link itself, so the current page
            // stays shown.
            return true;

        }
    }
}
