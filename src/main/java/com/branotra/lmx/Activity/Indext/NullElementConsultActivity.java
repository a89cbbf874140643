/*
 * Shows a fixed consultation page from the backend and hands each link the page tries to follow to
 * PhoneConsultActivity as the "url_phone_zhuanjia" extra, leaving this page in place. JavaScript
 * is enabled, but no bridge object is added. The phone number read from "info" is only printed.
 */
package com.branotra.lmx.Activity.Indext;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branotra.lmx.R;

public class NullElementConsultActivity extends AppCompatActivity {

    String value;
    private WebView browser;
    WebSettings webSettings;
    String iphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_null_element_consult);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        browser = (WebView) findViewById(R.id.web_null_qingsu);
        value = "http://app.backend.example/app/zhuanjiaZixun_choose.html";
        browser.loadUrl(value);
        SharedPreferences sharedPreferences = getSharedPreferences("info", MODE_PRIVATE); //私有数据
        // The default is the field itself, still null here, so a missing key leaves iphone null.
        iphone = sharedPreferences.getString("iphone", iphone); //getString()第二个参数为缺省值，如果preference中不存在该key，将返回缺省值
        System.out.println("iphone" + iphone);
        webSettings = browser.getSettings();
        webSettings = browser.getSettings();
        //设置WebView属性，能够执行JavaScrip脚本
        webSettings.setJavaScriptEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置默认WebViewClient
        browser.setWebViewClient(new WebViewClient());
        // This client replaces the plain one set just above.
        browser.setWebViewClient(new MyWebViewClient());         //调用自己的webview方法实现转接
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

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){

            // Runs for each intercepted link before the new screen is started.
            browser.getSettings().setLoadsImagesAutomatically(true);//让webView自动加载图片
            Intent intent =new Intent();
            intent.putExtra("url_phone_zhuanjia",url);
            intent.setClass(NullElementConsultActivity.this,PhoneConsultActivity.class);
            startActivity(intent);
            // Returning true cancels the WebView's own load, so navigation happens only through
            // the new activity.
            return true;

        }
    }
}
