/*
 * Loads the site's message page in a WebView and exposes this activity to its JavaScript as
 * "nativeMethod". The page can ask for the account name, read from the same two preference files
 * in the same order as elsewhere. It can also ask to open a conversation: with an account, that
 * opens MessageActivity; without one, the login screen.
 */
package com.branotra.lmx.Activity.me;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branotra.lmx.Activity.Indext.IndextLoginActivity;
import com.branotra.lmx.Contants;
import com.branotra.lmx.R;

/** 消息中心: the site's message page; a conversation it names opens in MessageActivity. */
public class me_xxzxActivity extends AppCompatActivity {
    private WebView browser;
    String iphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_xxzx);
        iphone = getSharedPreferences("info", Context.MODE_PRIVATE).getString("iphone", null);
        if (iphone == null) {
            SharedPreferences three = getSharedPreferences("ThreeAccount_number", Context.MODE_PRIVATE);
            iphone = three.getString("Three_number", null);
        }
        browser = (WebView) findViewById(R.id.web_xxzx);
        browser.getSettings().setJavaScriptEnabled(true);
        // Only methods marked @JavascriptInterface are reachable from the page, and they run on
        // the WebView's background thread, not the main thread.
        browser.addJavascriptInterface(this, "nativeMethod");
        browser.setWebViewClient(new WebViewClient());
        browser.loadUrl(Contants.FRAGMENT_MESSAGE);
    }

    @JavascriptInterface
    public String getName() {
        // Null when neither preference file holds an account.
        return iphone;
    }

    @JavascriptInterface
    public void toActivity(String activityName) {
        Intent intent = new Intent(this, iphone != null ? MessageActivity.class : IndextLoginActivity.class);
        // The extra is attached either way, so the login screen also receives the name.
        intent.putExtra("username", activityName);
        startActivity(intent);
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
