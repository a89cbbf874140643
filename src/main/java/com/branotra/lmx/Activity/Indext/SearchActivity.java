/*
 * Loads the site's search page into a WebView with JavaScript enabled. The back view's click
 * handler closes the screen, and the WebView is destroyed along with the activity.
 */
package com.branotra.lmx.Activity.Indext;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branotra.lmx.Contants;
import com.branotra.lmx.R;

/** The search page of the site. */
public class SearchActivity extends AppCompatActivity {
    private WebView browser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        browser = (WebView) findViewById(R.id.web_search);
        browser.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this WebView instead of opening another
        // app.
        browser.setWebViewClient(new WebViewClient());
        browser.loadUrl(Contants.ACTIVITY_SOUSUO);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        browser.destroy();
    }
}
