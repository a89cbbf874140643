/*
 * Hosts a WebView that shows the forum home page and exposes this fragment to its scripts as
 * nativeMethod. The account id is read from preferences when the view is created. Pages call
 * getName(), which hands the id only to pages on the app host, or atiaozhuan/noLogin, which open
 * the login screen. Links the page tries to follow are opened in Post_bar through the url_post_par
 * extra, and MyWebViewClient records each loading URL for the host check.
 */
package com.branotra.lmx;

import android.graphics.Bitmap;
import android.net.Uri;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.branotra.lmx.Activity.Indext.IndextLoginActivity;
import com.branotra.lmx.Activity.me.Post_bar;

public class FragmentPostBar extends Fragment implements View.OnTouchListener {
/*使用WebView加载显示url*/
private WebView browser;
String homeUrl;
private View view;
WebSettings webSettings;
private ImageView back;
    String iphone;
    String response_qq;
    /**
     * Written by WebViewClient callbacks on the UI thread and read by bridge methods, which
     * JavaScript calls on another thread.
     */
    private volatile String pageUrl;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_fragment_post_bar, container, false);
        view.setFocusable(true);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        // The default is the field itself, null on first creation.
        iphone = sharedPreferences.getString("iphone", iphone);
        if (iphone == null){
            //第三方
            SharedPreferences sharedPreferences_number = getActivity().getSharedPreferences("ThreeAccount_number", Context.MODE_PRIVATE);
            // response_qq is never assigned in this class, so a missing key leaves iphone null.
            iphone = sharedPreferences_number.getString("Three_number", response_qq);
            System.out.println("您获得的第三方账号是："+iphone);
        }
        browser = (WebView)view.findViewById(R.id.web_zhuanjia);
        back=(ImageView)view.findViewById(R.id.sousuo_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Steps back through page history; on the first page the button hides itself
                 // instead.
                 if (browser.canGoBack()) {
                     browser.goBack();
                 } else {
                     back.setVisibility(View.INVISIBLE);
                 }
            }
        });
        // 加载数据
        if (Build.VERSION.SDK_INT >= 19) {
            browser.getSettings().setLoadsImagesAutomatically(true);
        } else {
            browser.getSettings().setLoadsImagesAutomatically(false);
        }
        homeUrl = "http://www.service.example/app/tieba.html";
        browser.loadUrl(homeUrl);
        System.out.println("9999999999999999999999999999"+homeUrl);
        webSettings=browser.getSettings();
        webSettings = browser.getSettings();
        //设置使用够执行javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //接口回调
        browser. addJavascriptInterface(this,"nativeMethod");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Starts at 25 percent scale; zoom controls below let the user enlarge it.
        browser.setInitialScale(25);
        browser.getSettings().setUseWideViewPort(true);
        browser.setWebViewClient(new MyWebViewClient());
        browser.getSettings().setSupportZoom(true); //支持缩放
        browser.getSettings().setBuiltInZoomControls(true); //启用内置缩放装置
        return view;
    }
    private boolean isAppPage() {
        String url = pageUrl;
        return url != null && "www.service.example".equals(Uri.parse(url).getHost());
    }

    @JavascriptInterface
    public String  getName(){   //参数javascript的中的名字
        System.out.println("iphone++++++"+iphone);
        // Pages outside the app host receive null instead of the account id.
        return  isAppPage() ? iphone : null;
    }
    @JavascriptInterface
    public void atiaozhuan(String activityName){
         System.out.println("activityName"+activityName);
               // Exact string match; other values are ignored, and a null argument would throw.
               if (activityName.equals("个人未登入")){
                   Intent intent=new Intent(getContext(),IndextLoginActivity.class);
                   startActivity(intent);
               }
    }

    @JavascriptInterface
    public void noLogin(String activityName){
        System.out.println("activityName"+activityName);
        if (activityName.equals("未登入")){
            Intent intent=new Intent(getContext(),IndextLoginActivity.class);
            startActivity(intent);
        }
    }

    private class MyWebViewClient extends WebViewClient{
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Updated at the start of each load, before that page's scripts can call getName().
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            browser.getSettings().setLoadsImagesAutomatically(true);
            super.onPageFinished(view, url);
        }

        /**
         * Returning true stops the WebView from following the link, so this view stays on the home
         * page and each tapped link opens a new Post_bar screen.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //来打开新的网页
            browser.getSettings().setLoadsImagesAutomatically(true);
            Intent intent=new Intent();
            intent.putExtra("url_post_par",url);
            System.out.println("55555555"+url);
            intent.setClass(getActivity(), Post_bar.class);
            startActivity(intent);
            return true;
        }

        /**
         * Load errors are ignored, leaving whatever the WebView shows.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onDestroy() {
        // After destroy the WebView must not be used again.
        browser.removeAllViews();
        browser.destroy();
        super.onDestroy();
    }
}
