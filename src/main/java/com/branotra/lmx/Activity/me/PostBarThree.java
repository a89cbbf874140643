/*
 * Shows the last page of a three-step WebView chain: it loads the URL passed under
 * "url_post_par2", reads a stored account string from preferences, and exposes it to page script
 * through the "nativeMethod" bridge. The WebViewClient records each page URL as it starts loading.
 * getName hands out the account only while that recorded URL's host matches the fixed host checked
 * in isAppPage. Pages can also call noLogin to open the login screen. This client does not
 * override link handling, so links load in this same WebView rather than opening another activity.
 */
package com.branotra.lmx.Activity.me;

import android.graphics.Bitmap;
import android.net.Uri;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branotra.lmx.Activity.Indext.IndextLoginActivity;
import com.branotra.lmx.R;

public class PostBarThree extends AppCompatActivity {
    private WebView browser;
    String iphone;
    String response_qq;
    /**
     * Written in onPageStarted and read by bridge methods that page script calls, hence volatile;
     * it stays null until the first page starts loading.
     */
    private volatile String pageUrl;
    WebSettings webSettings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_bar_three);
        Window window = PostBarThree.this.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        String url_post_par2 = getIntent().getStringExtra("url_post_par2");
        System.out.println("贴吧第四个页面接收到上一个网页的URL:" + url_post_par2);
        browser = (WebView) this.findViewById(R.id.web_post_bar_three);
        browser.loadUrl(url_post_par2);
        SharedPreferences sharedPreferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        // The default passed here is the field's current value, which is still null at this point,
        // so a missing key yields null.
        iphone = sharedPreferences.getString("iphone", iphone);
        System.out.println("iphone" + iphone);
        // With no stored phone entry, falls back to the third-party account number; response_qq is
        // never assigned in this class, so that fallback default is null too.
        if (iphone == null) {
            SharedPreferences ThreeAccount = getSharedPreferences("ThreeAccount_number", Context.MODE_PRIVATE);
            iphone = ThreeAccount.getString("Three_number", response_qq);
            System.out.println("您获得的第三方账号是：" + iphone);
        }
        webSettings = browser.getSettings();//获取webview的Settings对象
        webSettings= browser.getSettings();
        webSettings.setJavaScriptEnabled(true);//要为webview增加js的支持
        browser.getSettings().setJavaScriptEnabled(true);
        //监听JS传递的数据
        browser.addJavascriptInterface(this, "nativeMethod");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        browser.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    private boolean isAppPage() {
        String url = pageUrl;
        return url != null && "www.service.example".equals(Uri.parse(url).getHost());
    }

    @JavascriptInterface
    public String getName() {
        System.out.println("iphone++++++"+iphone);
        // Pages on any other host get null instead of the account string.
        return isAppPage() ? iphone : null;
    }
    @JavascriptInterface
    public void noLogin(String msg) {
        System.out.println("activityName" + msg);
        // Only the exact marker string opens the login screen; any other message is just logged.
        if (msg.equals("未登入")) {
            Intent intent = new Intent();
            intent.setClass(this, IndextLoginActivity.class);
            this.startActivity(intent);
        }
    }

    public void back(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches child views before destroy so the WebView is torn down along with the activity.
        browser.removeAllViews();
        browser.destroy();//需要销毁
    }
}
