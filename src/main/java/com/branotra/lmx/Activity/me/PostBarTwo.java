/*
 * Middle page of the WebView chain, opened with "url_post_par1" and showing that URL with the same
 * stored-account bridge as the other post pages. Any link the user follows here is not loaded in
 * place: MyWebViewClient forwards it to PostBarThree under "url_post_par2". Page script can report
 * a result through successe. On success, that result's URL part reopens Post_bar, which starts the
 * chain again. pageUrl is kept current by onPageStarted so getName only answers pages on the fixed
 * host.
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
import android.widget.Toast;

import com.branotra.lmx.Activity.Indext.IndextLoginActivity;
import com.branotra.lmx.R;

public class PostBarTwo extends AppCompatActivity {
    private WebView browser;
    String iphone;
    String response_qq;
    /**
     * Set from onPageStarted and read from bridge calls, hence volatile; null until a page has
     * started.
     */
    private volatile String pageUrl;
    WebSettings webSettings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_bar_two);
        Window window = PostBarTwo.this.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        String url_post_par1 = getIntent().getStringExtra("url_post_par1");
        System.out.println("贴吧第三个页面接收到上一个网页的URL:" + url_post_par1);
        browser = (WebView) this.findViewById(R.id.web_post_bar_two);
        browser.loadUrl(url_post_par1);
        SharedPreferences sharedPreferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        // The fallback is the field itself, still null here, so a missing entry gives null.
        iphone = sharedPreferences.getString("iphone", iphone);
        System.out.println("iphone" + iphone);
        // Falls back to the third-party account number; response_qq is never assigned here, so
        // that default is null as well.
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
        // The next line replaces this client, so MyWebViewClient is the one in effect.
        browser.setWebViewClient(new WebViewClient());
        browser.setWebViewClient(new MyWebViewClient());
    }
    /**
     * Copies the volatile field once so the null test and host parse use one value; true only when
     * the current page's host equals the fixed host.
     */
    private boolean isAppPage() {
        String url = pageUrl;
        return url != null && "www.service.example".equals(Uri.parse(url).getHost());
    }

    @JavascriptInterface
    public String getName() {
        System.out.println("iphone++++++"+iphone);
        // Any other host, or no page loaded yet, gets null rather than the account.
        return isAppPage() ? iphone : null;
    }
    @JavascriptInterface
    public void noLogin(String msg) {
        System.out.println("activityName" + msg);
        // Only the exact marker string leads to the login screen; other messages are just logged.
        if (msg.equals("未登入")) {
            Intent intent = new Intent();
            intent.setClass(this, IndextLoginActivity.class);
            this.startActivity(intent);
        }
    }
    @JavascriptInterface
    public void successe(String msg) {
        System.out.println("activityName" + msg);
        if (msg.equals("操作失败")) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        } else {
            int biao = msg.indexOf("!");
            String activityName_1 = msg.substring(0, biao);
            Toast.makeText(this, activityName_1, Toast.LENGTH_SHORT).show();
            String activityName_2 = msg.substring(biao + 1);
            System.out.println("activityName" + activityName_2);
            Intent intent = new Intent();
            intent.putExtra("url_post_par", activityName_2);
            System.out.println("55555555" + activityName_2);
            intent.setClass(this, Post_bar.class);
            this.startActivity(intent);
        }
    }

    public void back(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        browser.removeAllViews();
        browser.destroy();//需要销毁
    }

    /**
     * Tracks the current page URL for isAppPage and redirects every link click out to
     * PostBarThree.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
        }


        /**
         * Returning true stops the WebView from loading the target itself; the URL is handed to a
         * new PostBarThree under "url_post_par2". Image loading is switched on as a side step
         * before the hand-off.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            browser.getSettings().setLoadsImagesAutomatically(true);
            Intent intent = new Intent();
            intent.putExtra("url_post_par2", url);
            System.out.println("55555555" + url);
            intent.setClass(PostBarTwo.this, PostBarThree.class);
            PostBarTwo.this.startActivity(intent);
            return true;
        }

        // 加载错误时不做处理
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
        }
    }
}
