/*
 * Payment screen that loads a web page for the order number given in the number intent extra. The
 * page is shown in a WebView with JavaScript on and scaled to the screen width. The screen also
 * reads the stored phone under iphone in the info preferences, which is only logged. onDestroy
 * tears the WebView down after the activity's own teardown.
 */
package com.branotra.lmx.Activity.me;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branotra.lmx.R;

public class PayMoney extends AppCompatActivity {

    private WebView browser;
    WebSettings webSettings;

    String iphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_money);
        // ADJUST_RESIZE shrinks the window when the keyboard opens so page inputs stay visible,
        // and STATE_HIDDEN keeps the keyboard closed on entry.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        Intent intent = getIntent();
        String number = intent.getStringExtra("number");
        // String.valueOf turns a missing extra into the text null. Uri.encode then escapes the
        // value, so number "A 1" becomes ordernumber=A%201.
        String url = "http://app.example/app/zhuanjia_pay.html?ordernumber="+Uri.encode(String.valueOf(number));
        System.out.println("专家碎片接收到上一个网页的URL:"+url);

        browser = (WebView) findViewById(R.id.url_pay);
        browser.loadUrl(url);

        SharedPreferences sharedPreferences = getSharedPreferences("info",Context.MODE_PRIVATE);
        //获取信息时   在这里  就是用户的手机号
        iphone = sharedPreferences.getString("iphone",iphone);
        System.out.println("iphone"+iphone);

        // 获取webSettings，通过webSettings设置webview的属性
        webSettings = browser.getSettings();
        // 获取webSettings，通过webSettings设置webview的属性
        webSettings = browser.getSettings();
        webSettings.setJavaScriptEnabled(true);

        browser.getSettings().setJavaScriptEnabled(true);//支持javascript

        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);// 缩放至屏幕的大小
        //解决webview不能自适应的问题
        webSettings.setLoadWithOverviewMode(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        browser.setWebViewClient(new WebViewClient());//加载内部


    }

    public void back(View view){
        //关闭当前页面
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches child views, then destroy frees the WebView; the WebView must not be used after
        // this.
        browser.removeAllViews();
        browser.destroy();
    }


}
