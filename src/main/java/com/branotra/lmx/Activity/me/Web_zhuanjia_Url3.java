/*
 * Shows the page passed under "url_zhuanjia1" in a WebView with JavaScript on and wide-viewport,
 * overview-mode layout. The stored "iphone" value is read from the "info" preferences and logged.
 * A toast appears each time the activity is created, and back closes it. No JavaScript bridge is
 * registered here.
 */
package com.branotra.lmx.Activity.me;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.branotra.lmx.R;

public class Web_zhuanjia_Url3 extends AppCompatActivity {
    private WebView browser;
    String iphone;
    WebSettings webSettings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_zhuanjia__url3);
        Window window = Web_zhuanjia_Url3.this.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        String url = getIntent().getStringExtra("url_zhuanjia1");
        browser = (WebView) this.findViewById(R.id.web_zhuanjia3);
        browser.loadUrl(url);
        SharedPreferences sharedPreferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        // The default is the field's own value, still null, so a missing key gives null.
        iphone = sharedPreferences.getString("iphone", iphone);
        System.out.println("iphone" + iphone);
        webSettings = browser.getSettings();//获取webview的Settings对象
        webSettings= browser.getSettings();
        webSettings.setJavaScriptEnabled(true);//要为webview增加js的支持
        browser.getSettings().setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A plain WebViewClient makes links open inside this WebView instead of handing them to an
        // external browser.
        browser.setWebViewClient(new WebViewClient());
        Toast.makeText(Web_zhuanjia_Url3.this,"这是第二个页面",Toast.LENGTH_SHORT).show();
    }
    public void back(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the WebView is released with the activity.
        browser.removeAllViews();
        browser.destroy();//需要销毁
    }
}
