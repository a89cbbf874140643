/*
 * Loads the page named by the url_zhuanjia extra into a WebView and exposes this activity to its
 * JavaScript as nativeMethod. onCreate reads the stored account once, from the info preferences or
 * else from the third-party account preferences. That account decides whether page calls open the
 * message screen or the login screen. getName hands the account back only while the host of the
 * page recorded by onPageStarted matches a fixed host.
 */
package com.branotra.lmx;

import android.graphics.Bitmap;
import android.net.Uri;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branotra.lmx.Activity.Indext.IndextLoginActivity;
import com.branotra.lmx.Activity.me.MessageActivity;

public class WeburlActivity extends AppCompatActivity {
	WebSettings webSettings;
	private WebView browser;
	/**
	 * iphone holds the stored account, or null if there is none. response_qq is not assigned in
	 * this class, so it only serves as the null default in the fallback lookup.
	 */
	String iphone,response_qq;
	/**
	 * Written on the UI thread in onPageStarted and read by JavaScript bridge calls, which run on
	 * a separate thread; volatile makes the latest value visible there.
	 */
	private volatile String pageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weburl);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		//获取url
		Intent intent=getIntent();
		String url=intent.getStringExtra("url_zhuanjia");
		System.out.println("专家碎片接收到上一个网页的URL:"+url);

		browser = (WebView) findViewById(R.id.web_zhuanjia);
		//加载需要显示的网页
		browser.loadUrl(url);
		//获取账号
		//获取手机上已经登录过的手机账号（登录过）
		SharedPreferences sharedPreferences= getSharedPreferences("info",Context.MODE_PRIVATE);
		// The field is still null at this point, so a missing key yields null and triggers the
		// fallback lookup below.
		iphone = sharedPreferences.getString("iphone",iphone);
		System.out.println("iphone"+iphone);
		//获取手机上登录过的第三方账号（登陆过）
		if (iphone == null) {
			SharedPreferences sharedPreferences_Three = getSharedPreferences("ThreeAccount_number", Context.MODE_PRIVATE);
			iphone = sharedPreferences_Three.getString("Three_number", response_qq);
			System.out.println("您获得的第三方账号是：" + iphone);

		}

		webSettings = browser.getSettings();
		webSettings = browser.getSettings();
		webSettings.setJavaScriptEnabled(true);
		browser.getSettings().setJavaScriptEnabled(true);
		// Every @JavascriptInterface method of this activity becomes callable from page script
		// through the nativeMethod object.
		browser.addJavascriptInterface(this, "nativeMethod");//js桥梁
		webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
		webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起使用

		// 设置Web视图
		browser.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Records the address each time a load begins, so isAppPage checks the page that
				// is loading now.
				pageUrl = url;
				super.onPageStarted(view, url, favicon);
			}
		});
	}

	/**
	 * Copies the volatile field once so that the null check and the parse see the same value. A
	 * page that has not started yet, or one on another host, gives false.
	 */
	private boolean isAppPage() {
		String url = pageUrl;
		return url != null && "app.service.example".equals(Uri.parse(url).getHost());
	}

	/**
	 * With an account, opens MessageActivity and passes the page's argument as the username extra;
	 * with no account, opens the login screen instead.
	 */
	@JavascriptInterface
	public void toActivity(String activityName)
	{
		System.out.println("11111:"+activityName);
		if(iphone != null){
			Intent intent=new Intent();
			intent.putExtra("username",activityName);
			intent.setClass(this, MessageActivity.class);
			startActivity(intent);
		}else {
			Intent intents = new Intent(this, IndextLoginActivity.class);
			startActivity(intents);
		}
		String name = "name";
		if(TextUtils.equals(activityName, name)) {

		}
	}
	@JavascriptInterface
	public String getName(){
		System.out.println("iphone++++++"+iphone);
		// Page script gets the account only on the expected host; anywhere else, or before any
		// page has started, it gets null.
		return isAppPage() ? iphone : null;
	}
	/**
	 * Opens the login screen only when the page passes one exact fixed marker string; any other
	 * value is just printed.
	 */
	@JavascriptInterface
	public void noLogin(String activityName)
	{
		System.out.println("activityName"+activityName);
		if(activityName.equals("未登入")){
			Intent intent=new Intent(this, IndextLoginActivity.class);
			startActivity(intent);
		}

	}
	/**
	 * Only prints its argument.
	 */
	@JavascriptInterface
	public  void  test(String activityName){
		System.out.println("activityName======"+activityName);

	}
	/**
	 * Works like noLogin but is keyed to a different fixed marker string.
	 */
	@JavascriptInterface
	public void noLogins(String activityName)
	{
		System.out.println("activityName------------"+activityName);
		if(activityName.equals("专家预约未登入")){
			Intent intents = new Intent(this, IndextLoginActivity.class);
			startActivity(intents);
		}

	}
	//点击finsh（）返回
	public void back(View view) {
		finish();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// removeAllViews followed by destroy releases the WebView when the screen closes.
		browser.removeAllViews();
		browser.destroy();
	}
}
