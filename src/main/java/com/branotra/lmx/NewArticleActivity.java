/*
 * Shows an article page in a WebView for the "ids" extra and lets the user share it. into() builds
 * the page URL into str and keeps the "tit" extra; showShare later reuses both as the share link
 * and the share text. into() also loads the stored account identifier into iphone, and getName on
 * the nativeMethod bridge returns it with no check of the page's host. MyWebViewClient absorbs
 * every navigation, so links inside the page do not load.
 */
package com.branotra.lmx;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.ShareSDK;

import com.branotra.lmx.Activity.Indext.IndextLoginActivity;
import com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.OnekeyShare;

public class NewArticleActivity extends AppCompatActivity {

    String iphone;
    String response_qq;
    private WebView browser;
    WebSettings webSettings;
    String str;
    String tit;
    String value;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_article);

        // The keyboard starts hidden, and the window resizes instead of being covered when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                |WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        into();
    }
    //分享操作
    public void im_fenxiang(View v){
        showShare();
    }
    //进来操作
    private void into() {
        Intent intent = getIntent();
        String id=intent.getStringExtra("ids");
        tit=intent.getStringExtra("tit");
        System.out.println("--------------"+tit);
        browser = (WebView) findViewById(R.id.web_article);
        // A missing "ids" extra makes the URL end in the text "null".
        str="http://app.mysite.example/app/find_text_detail1.html?hr=0&os=appiosorandroid&id="+id;
        System.out.println("........"+id);
        browser.loadUrl(str);

        SharedPreferences mysp = getSharedPreferences("info", Context.MODE_PRIVATE);
        iphone = mysp.getString("iphone", iphone);
        System.out.println("iphone" + iphone);

        if (iphone == null) {
            SharedPreferences threenumber = getSharedPreferences("ThreeAccount_number", getBaseContext().MODE_PRIVATE);
            // Same fallback as the phone preference: null stays null when the third-party key is
            // absent.
            iphone = threenumber.getString("Three_number", response_qq);
            System.out.println("您获得的第三方账号是：" + iphone);
        }

        webSettings = browser.getSettings();
        webSettings = browser.getSettings();
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);

        browser.addJavascriptInterface(this,"nativeMethod");

        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        browser.setWebViewClient(new WebViewClient());

        // This replaces the plain WebViewClient set just above.
        browser.setWebViewClient(new MyWebViewClient());
    }

    @JavascriptInterface
    public String getName() {
        System.out.println("iphone++++++" + iphone);
        // Returns null when no account is stored, whatever page is currently loaded.
        return iphone;
    }

    @JavascriptInterface
    public void noLogin(String activityName) {
        if(activityName.equals("未登入")) {
            Intent intent = new Intent(NewArticleActivity.this, IndextLoginActivity.class);
            startActivity(intent);
        }
    }
    //分享操作
    private void showShare() {
        System.out.println("===================000=="+str);
        // The SDK is initialized on each share, before OnekeyShare is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("维情-专注婚姻情感维护十六年");
        //标题的超链接
        oks.setTitleUrl(str);
        oks.setText(tit);
        //网络图片的url
        oks.setImageUrl("http://www.mysite.example/img/down1.1.png?v=1");
        // The title link and the share URL are both str, the same URL the WebView loaded, so the
        // shared link opens this article.
        oks.setUrl(str);
        oks.setSite(getString(R.string.app_name));
        oks.show(this);
    }

    public void back(View v){
        finish();
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before super.onDestroy runs.
        browser.removeAllViews();
        browser.destroy();
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            browser.getSettings().setLoadsImagesAutomatically(true);
            // Returning true with no other action means tapped links never navigate; the
            // image-loading setting is the only effect.
            return true;
        }
    }
}
