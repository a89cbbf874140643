/*
 * Displays the page named in the "url_specialist_particulars" extra and exposes this activity to
 * its JavaScript as "nativeMethod". Through getName the page can read the stored phone number, but
 * only while its host is the backend host. Through getIphone it can open the phone dialer. Links
 * load inside this WebView with the client's default handling, while onPageStarted keeps pageUrl
 * current for the host check.
 */
package com.branotra.lmx.Activity.Indext;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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

public class NullSpecialistParticularsActivity extends AppCompatActivity {

    String value;
    private WebView browser;
    WebSettings webSettings;
    String iphone;
    /**
     * Written in onPageStarted and read from JavaScript bridge calls, which run off the UI thread.
     */
    private volatile String pageUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_null_specialist_particulars);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        browser = (WebView) findViewById(R.id.web_specialist_particulars);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);      //从底部上来的键盘
        value = getIntent().getStringExtra("url_specialist_particulars");
        browser.loadUrl(value);
        SharedPreferences sharedPreferences = getSharedPreferences("info", MODE_PRIVATE); //私有数据
        iphone= sharedPreferences.getString("iphone", iphone); //getString()第二个参数为缺省值，如果preference中不存在该key，将返回缺省值
        System.out.println("iphone" + iphone);
        webSettings = browser.getSettings();
        webSettings = browser.getSettings();
        //设置WebView属性，能够执行JavaScrip脚本
        webSettings.setJavaScriptEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);

        browser.addJavascriptInterface(this, "nativeMethod");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置WebViewClient
        browser.setWebViewClient(new WebViewClient() {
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
        // Any page not on the backend host receives null instead of the number.
        return isBackendPage() ? iphone : null;
    }

    @JavascriptInterface
    public void getIphone(String activityName) {
        System.out.println("activityName++++++++"+activityName);
        //用intent启动拨打电话
        if(activityName != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + activityName));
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
