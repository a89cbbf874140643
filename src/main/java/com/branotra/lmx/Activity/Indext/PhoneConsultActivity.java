/*
 * Shows a web page whose address arrives in the "url_phone_zhuanjia" intent extra and exposes this
 * activity to that page's JavaScript as "nativeMethod". MyWebViewClient records each page's
 * address as it starts loading, and getName uses that record to hand the stored "iphone"
 * preference only to pages on the fixed backend host. getIphone opens the dialer with a number
 * supplied by the page. Links the page follows are not loaded here but opened in
 * NullSpecialistParticularsActivity.
 */
package com.branotra.lmx.Activity.Indext;

import android.graphics.Bitmap;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branotra.lmx.R;

public class PhoneConsultActivity extends AppCompatActivity {

    private WebView browser;
    WebSettings webSettings;
    String value;
    String iphone;
    /**
     * This field is written from the WebView client callback and read from bridge calls, which
     * Android runs on a separate thread, so it is volatile.
     */
    private volatile String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_consult);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        browser = (WebView) findViewById(R.id.web_phone_consult);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Intent url = getIntent();
        value = url.getStringExtra("url_phone_zhuanjia");
        browser.loadUrl(value);

        SharedPreferences preferences = getSharedPreferences("info", MODE_PRIVATE);

        // If no "iphone" key is stored, the fallback is this field itself, which is still null
        // here, so iphone stays null.
        iphone = preferences.getString("iphone", iphone);
        System.out.println("iphone" + iphone);

        webSettings = browser.getSettings();
        //允许使用JavaScript
        webSettings = browser.getSettings();
        webSettings.setJavaScriptEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.addJavascriptInterface(this, "nativeMethod");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        browser.setWebViewClient(new WebViewClient());
        // 通过JS代码加载的页面
        browser.setWebViewClient(new MyWebViewClient());
    }

    //JavaScript调用此方法

    private boolean isBackendPage() {
        String url = pageUrl;
        // The result is false until a page has started loading. The host must match exactly, so a
        // subdomain of the backend host does not count.
        return url != null && "app.backend.example".equals(Uri.parse(url).getHost());
    }

    @JavascriptInterface
    public String getName() {
        System.out.println("iphone++++++" + iphone);
        // Any other page gets null back instead of the number.
        return isBackendPage() ? iphone : null;

    }

    @JavascriptInterface
    public void getIphone(String args) {

        //跳转方法
        System.out.println("activityName" + args);
        if (args != null) {
            // ACTION_DIAL only fills in the dialer, so the user still places the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + args));
            startActivity(intent);
        }

    }

    public void back(View view) {
        finish();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the WebView's own load, so each link the page follows opens a
            // new activity with the URL in "url_specialist_particulars".
            browser.getSettings().setLoadsImagesAutomatically(true);
            Intent myintent = new Intent();
            myintent.putExtra("url_specialist_particulars", url);
            myintent.setClass(PhoneConsultActivity.this, NullSpecialistParticularsActivity.class);
            startActivity(myintent);
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the WebView is released only after it is
        // detached from its children.
        browser.removeAllViews();
        browser.destroy();
    }
}
