/*
 * Opens the address from the "url_specialist_two" extra in a WebView with JavaScript enabled and a
 * wide viewport that is fitted to the screen. A plain WebViewClient keeps followed links inside
 * this WebView. back finishes the screen, and onDestroy detaches and destroys the WebView.
 */
package com.branotra.lmx.Activity.Indext;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branotra.lmx.R;

public class specialist_three extends AppCompatActivity {
    private WebView browser;
    WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specialist_three);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Intent url=getIntent();
        String value = url.getStringExtra("url_specialist_two");
        System.out.println("这是第三个页面");

        browser = (WebView) findViewById(R.id.web_specialist_three);
        browser.loadUrl(value);

        webSettings = browser.getSettings();
        //允许使用JavaScript
        webSettings = browser.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Without a client, a followed link would be passed to an outside browser app, but the
        // default client loads it in place.
        browser.setWebViewClient(new WebViewClient());

    }

    public void back(View view){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The child views are cleared first, then destroy frees the WebView's resources once the
        // activity is gone.
        browser.removeAllViews();
        browser.destroy();
    }
}
