/*
 * Loads the URL passed in the url_index extra into a WebView with JavaScript on, keeping
 * navigation inside it through a default WebViewClient. back(View) finishes the activity, and the
 * back arrow is hidden when the URL is the push page.
 */
package com.branotra.lmx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

public class InformActivity extends AppCompatActivity {

    private WebView browser;

    WebSettings webSettings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        Intent intent = getIntent();
        String url =intent.getStringExtra("url_index");
        browser = (WebView)findViewById(R.id.web_index);
       browser.loadUrl(url);
        // 获取browser的setting对象.
        webSettings=browser.getSettings();
        webSettings = browser.getSettings();
        //设置使用够执行javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        browser.setWebViewClient(new WebViewClient());
        String url1 ="http://app.service.example/push.html";
        ImageView back=(ImageView)findViewById(R.id.index_back);
        // Exact string match; any other URL keeps the back arrow visible.
        if (url.equals(url1)){
            back.setVisibility(View.INVISIBLE);
        }
    }
  public void back(View view){
      finish();
  }
}
