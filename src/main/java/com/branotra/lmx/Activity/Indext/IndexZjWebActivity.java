/*
 * Displays the web page whose URL arrives in the "urlwebxx" intent extra and exposes this activity
 * to that page's JavaScript as "nativeMethod". onCreate reads the user's phone number from the
 * "info" preferences, falls back to the third-party account store, and then sets up the WebView.
 * The WebViewClient keeps every link inside this WebView and records each page URL as it starts
 * loading. getName uses that recorded URL to decide whether the page may receive the phone number.
 */
package com.branotra.lmx.Activity.Indext;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.branotra.lmx.R;

public class IndexZjWebActivity extends AppCompatActivity{
    private WebView browser;
    WebSettings webSettings;
    private View view;
    String iphone;
    /**
     * Written in onPageStarted and read by the JavaScript bridge methods, which the WebView calls
     * on a thread other than the UI thread.
     */
    private volatile String pageUrl;


    ProgressDialog dialog =null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_zj_web);
        browser = (WebView) findViewById(R.id.web_zjxx);
        String value = getIntent().getStringExtra("urlwebxx");
        browser.loadUrl(value);
        // The default passed is the field itself, still null here, so a missing key leaves iphone
        // null and triggers the fallback store.
        iphone = getSharedPreferences("info", MODE_PRIVATE).getString("iphone", iphone);
        if (iphone == null) {
            iphone = getSharedPreferences("ThreeAccount_number", MODE_PRIVATE).getString("Three_number", iphone);
        }
        Toast.makeText(this, "MDZZ", Toast.LENGTH_SHORT).show();
        webSettings = browser.getSettings();
        webSettings = browser.getSettings();
        //设置WebView属性，能够执行JavaScrip脚本
        webSettings.setJavaScriptEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);

        browser.addJavascriptInterface(this, "nativeMethod");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置默认WebViewClient
        browser.setWebViewClient(new WebViewClient());
        // This client replaces the plain one set just above. Calling loadUrl and returning true
        // keeps each link in this WebView rather than handing it to another app.
        browser.setWebViewClient(new WebViewClient() //设置WebView链接在本页面内打开
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    private boolean isBackendPage() {
        String url = pageUrl;
        return url != null && "app.backend.example".equals(Uri.parse(url).getHost());
    }
    @JavascriptInterface   //向网页返回手机号，用于用户身份验证

    public String getName() {
        System.out.println("iphone++++++"+iphone);
        // Returns null whenever the current page is not on the backend host, so other pages get no
        // phone number.
        return isBackendPage() ? iphone : null;
    }


    @JavascriptInterface  //未登入跳转到登录界面
    public void noLogin(String activityName) {
        System.out.println("activityName"+activityName);
        // Only the exact text "未登入" opens the login screen; equals is called on the argument, so a
        // null from the page throws.
        if(activityName.equals("未登入")) {
            Intent intent = new Intent(this, IndextLoginActivity.class);
            startActivity(intent);

        }
    }

    public void back(View view) {
        finish();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears the WebView down together with the activity.
        browser.removeAllViews();
        browser.destroy();
    }
}
