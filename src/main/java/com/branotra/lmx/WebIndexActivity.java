/*
 * Shows the page whose address arrives in the url_index intent extra in a WebView, with JavaScript
 * and wide-viewport scaling turned on. For one fixed expert page the back icon is hidden, and the
 * WebView is torn down when the screen is destroyed.
 */
package com.branotra.lmx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

public class WebIndexActivity extends AppCompatActivity implements View.OnClickListener {
	WebSettings webSettings;
	private WebView browser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_index);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		//获取url
		Intent intent=getIntent();
		String url=intent.getStringExtra("url_index");

		browser = (WebView) findViewById(R.id.web_index);

		//加载需要显示的网页
		browser.loadUrl(url);
		webSettings = browser.getSettings();
		webSettings = browser.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
		webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起使用
		// reload() repeats the load once the settings above are in place. The plain WebViewClient
		// set next keeps followed links inside this WebView instead of handing them to another
		// app.
		browser.reload();

		// 设置Web视图
		browser.setWebViewClient(new WebViewClient());
		String zj="http://app.sample-host.example/app/zhuanjia.html";
		ImageView v = (ImageView) findViewById(R.id.index_back);
		//专家页面隐藏返回按钮
		if(url.equals(zj)){
			// INVISIBLE rather than GONE keeps the icon's space in the layout. The match is exact
			// string equality, so an address with a trailing slash or a query string still shows
			// the icon.
			v.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View view) {

	}
	//点击finsh（）返回
	public void back(View view) {
		finish();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// removeAllViews followed by destroy releases the WebView when the screen goes away.
		browser.removeAllViews();
		browser.destroy();
	}
}
