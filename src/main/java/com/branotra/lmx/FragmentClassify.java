/*
 * Shows the expert web page in a WebView and steers its navigation. onCreateView reads a stored
 * account from SharedPreferences and falls back to a third-party account. It then loads
 * FRAGMENT_SPECIALIST, adding the account and an MD5 signature when an account exists, and
 * configures the view. Any link the page tries to follow is handed to WeburlActivity instead of
 * loading in place. The back arrow and onBackPressed both step back through the WebView's history,
 * and the search icon opens SearchActivity. onDestroy uses browser, so it relies on onCreateView
 * having run first.
 */
package com.branotra.lmx;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.branotra.lmx.Activity.Indext.SearchActivity;
import com.branotra.lmx.toolkit.MD5Utils;

public class FragmentClassify extends BackHandleFragment implements View.OnClickListener, View.OnTouchListener {
    private View view;
    private WebView browser;
    WebSettings webSettings;
    private ImageView back;
    ImageView im_sousuo;
    ProgressDialog dialog = null;

    String str;
    String iphone;
    String response_qq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zhuanjias, container, false);
        //设置焦点
        view.setFocusable(true);
        //本地获取账号
        SharedPreferences pre_name = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        // The default is the field's current value, null on a fresh instance, so a missing
        // "iphone" key leaves iphone null.
        iphone = pre_name.getString("iphone", iphone);

        browser = (WebView) view.findViewById(R.id.web_zhuanjia);

        // The third-party account is tried only when no "iphone" entry was found. Its default,
        // response_qq, is never assigned in this class, so a missing key still leaves iphone null.
        if (iphone == null) {
            //获取第三方账号
            SharedPreferences pre_number = getActivity().getSharedPreferences("ThreeAccount_number", Context.MODE_PRIVATE);
            iphone = pre_number.getString("Three_number", response_qq);
            System.out.println("您获得的第三方账号是：" + iphone);
        }

        im_sousuo = (ImageView) view.findViewById(R.id.im_sousuo);
        im_sousuo.setOnClickListener(this);

        back = (ImageView) view.findViewById(R.id.sousuo_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (browser.canGoBack()) {
                    browser.goBack();
                } else {
                    // With no history left the arrow is hidden instead of doing anything.
                    back.setVisibility(View.INVISIBLE);
                }
            }
        });

        // From KitKat on, images load at once. Older versions start with image loading off, and it
        // is turned on the first time a link is intercepted.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            browser.getSettings().setLoadsImagesAutomatically(true);
        } else {
            browser.getSettings().setLoadsImagesAutomatically(false);

        }

        if (iphone == null) {
            str = Contants.FRAGMENT_SPECIALIST;
            browser.loadUrl(str);
        } else {
            // The signature is the MD5 of the account followed by a fixed salt; for an account A,
            // sigi is md5(A + salt), and both are sent in the query string.
            String sigi = MD5Utils.madeMd5(iphone + "YOUR_SIGN_SALT");
            str = Contants.FRAGMENT_SPECIALIST + "?name=" + iphone + "&sigi=" + sigi;
            browser.loadUrl(str);
        }

        webSettings = browser.getSettings();
        webSettings = browser.getSettings();
        webSettings.setJavaScriptEnabled(true);//是否使用JavaScript
        webSettings.setUseWideViewPort(true);//是否可用宽窗口
        webSettings.setLoadWithOverviewMode(true);//加载页面以overview模式
        //刚开始页面的缩放比例
        browser.setInitialScale(25);
        browser.getSettings().setUseWideViewPort(true);
        // A WebViewClient must be set for link loads to reach shouldOverrideUrlLoading here rather
        // than leaving the app.
        browser.setWebViewClient(new MyWebViewClient());
        browser.getSettings().setSupportZoom(true);
        browser.getSettings().setBuiltInZoomControls(true);

        return view;
    }


    @Override
    public void onClick(View v) {
        // Calls the private overload that takes a View; Java picks it over
        // Fragment.startActivity(Intent) by argument type.
        startActivity(v);
    }

    /**
     * 跳转
     *
     * @param v
     */
    private void startActivity(View v) {
        // Only the search icon is handled; clicks from any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.im_sousuo:
                Intent sousuo = new Intent(getContext(), SearchActivity.class);
                startActivity(sousuo);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    //	覆盖shouldOverrideUrlLoading方法
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //点击的链接在WeburlActivity中打开
            browser.getSettings().setLoadsImagesAutomatically(true);
            // Returning true below cancels the WebView's own load, so the page stays put and the
            // URL reaches WeburlActivity in the "url_zhuanjia" extra.
            Intent intent = new Intent();
            intent.putExtra("url_zhuanjia", url);
            intent.setClass(getActivity(), WeburlActivity.class);
            FragmentClassify.this.startActivity(intent);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
        }

    }

    // 网页能后退时后退并消费返回键，否则交给上层处理
    @Override
    public boolean onBackPressed() {
        boolean flag = true;
        if (browser.canGoBack()) {
            browser.goBack();
            Log.v("browser.goBack()", "browser.goBack()");
        } else {
            flag = false;
            Log.v("Conversatio退出", "Conversatio退出");
        }
        return flag;

    }

    @Override
    public void onDestroy() {
        //webview清除之前应当将所有资源移除
        browser.removeAllViews();
        // The WebView must not be touched after destroy, so this runs just before the superclass
        // teardown.
        browser.destroy();
        super.onDestroy();
    }


}
