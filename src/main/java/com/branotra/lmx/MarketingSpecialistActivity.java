/*
 * Shows an expert detail page in a WebView for the expert id passed in the launching Intent, and
 * exposes this activity to the page's JavaScript under the name nativeMethod. onCreate loads the
 * page and reads the stored account identifier into iphone, which the bridge methods depend on.
 * getName returns it only while the current page is on the app's own host, using pageUrl as
 * recorded by MyWebViewClient.onPageStarted. toActivity sends the user to messaging or to login
 * depending on whether an account was found. Links the page tries to follow open in
 * IndexZjWebActivity instead of this WebView.
 */
package com.branotra.lmx;

import android.graphics.Bitmap;
import android.net.Uri;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branotra.lmx.Activity.Indext.IndexZjWebActivity;
import com.branotra.lmx.Activity.Indext.IndextLoginActivity;
import com.branotra.lmx.Activity.me.MessageActivity;

public class MarketingSpecialistActivity extends AppCompatActivity {

    String iphone;
    String response_qq;
    /**
     * Written by onPageStarted on the UI thread and read by the bridge methods, which WebView
     * calls on its own background thread, so volatile makes the latest page URL visible to them.
     */
    private volatile String pageUrl;
    private View view;
    WebSettings webSettings;
    ProgressDialog dialog = null;
    private WebView browser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_specialist);
        browser = (WebView) findViewById(R.id.web_specialist);
        Intent intent = getIntent();
        String value=intent.getStringExtra("value");
        // The id is appended as is; a missing extra makes the query end in the text "null".
        String str = "http://app.mysite.example/app/zhuanjia_detail.html?hr=0&os=appiosorandroid&expertid="+value;
        System.out.println("........"+value);
        browser.loadUrl(str);

        SharedPreferences mysp = getSharedPreferences("info", Context.MODE_PRIVATE);
        // The default is the field itself, still null here, so a missing key leaves iphone null
        // and triggers the fallback below.
        iphone = mysp.getString("iphone", iphone);
        System.out.println("iphone" + iphone);

        if (iphone == null) {
            SharedPreferences threenumber = getSharedPreferences("ThreeAccount_number", getBaseContext().MODE_PRIVATE);
            // response_qq is still null here, so iphone stays null when neither preference holds a
            // value.
            iphone = threenumber.getString("Three_number", response_qq);
            System.out.println("您获得的第三方账号是：" + iphone);
        }

        webSettings = browser.getSettings();
        webSettings = browser.getSettings();
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        // Page scripts can call every @JavascriptInterface method of this activity as
        // nativeMethod.someMethod(...).
        browser.addJavascriptInterface(this,"nativeMethod");
        browser.setWebViewClient(new MyWebViewClient());
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Each setWebViewClient call replaces the previous client, so this later instance is the
        // one in effect.
        browser.setWebViewClient(new MyWebViewClient());
    }

    @JavascriptInterface
    public void toActivity(String activityName) {
        // A stored account routes to MessageActivity, passing the page's argument as the
        // "username" extra; no account routes to login.
        if (iphone != null) {
            Intent intent = new Intent();
            intent.putExtra("username", activityName);
            intent.setClass(MarketingSpecialistActivity.this, MessageActivity.class);
            startActivity(intent);
        } else {
            Intent intents = new Intent(MarketingSpecialistActivity.this, IndextLoginActivity.class);
            startActivity(intents);
        }
        if (TextUtils.equals(activityName,"name")) {

        }
    }

    private boolean isAppPage() {
        String url = pageUrl;
        // Requires an exact host match, so a subdomain or any other site gives false, and a page
        // that has not started loading yet (null URL) also gives false.
        return url != null && "app.mysite.example".equals(Uri.parse(url).getHost());
    }

    @JavascriptInterface
    public String getName() {
        System.out.println("iphone++++++" + iphone);
        // For example, after a redirect to another host getName returns null instead of the
        // account.
        return isAppPage() ? iphone : null;
    }

    @JavascriptInterface
    public void noLogin(String activityName) {
        System.out.println("activityName" + activityName);
        // equals is called on the argument, so a null value from the page throws a
        // NullPointerException.
        if(activityName.equals("未登入")) {
            Intent intent = new Intent(MarketingSpecialistActivity.this, IndextLoginActivity.class);
            startActivity(intent);
        }
    }

    @JavascriptInterface
    public void noLogins(String activityName) {
        System.out.println("activityName" + "------------"+activityName);
        if(activityName.equals("专家预约未登入")) {
            Intent intents = new Intent(MarketingSpecialistActivity.this, IndextLoginActivity.class);
            startActivity(intents);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        browser.removeAllViews();
        browser.destroy();
        System.gc();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded before super so that bridge calls made by the new page are checked against
            // it.
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            System.out.println("555555555555"+url);
            browser.getSettings().setLoadsImagesAutomatically(true);
            Intent intent=new Intent();
            intent.putExtra("urlwebxx",url);
            intent.setClass(MarketingSpecialistActivity.this,IndexZjWebActivity.class);
            startActivity(intent);
            return true;
        }
    }

    /**
     * Has the View-parameter form of a click handler; it simply closes this screen.
     */
    public void back(View v){
        finish();
    }
}
