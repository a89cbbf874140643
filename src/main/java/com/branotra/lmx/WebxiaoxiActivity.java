/*
 * Shows the page from the urlxiaoxi intent extra in a WebView with JavaScript and wide-viewport
 * scaling turned on. It shows a short fixed toast each time it is created and destroys the WebView
 * together with the activity.
 */
package com.branotra.lmx;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class WebxiaoxiActivity extends AppCompatActivity {
	WebSettings webSettings;
	private WebView browser;
	ProgressDialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webxiaoxi);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		//获取url
		Intent intent = getIntent();
		String url = intent.getStringExtra("urlxiaoxi");

		browser = (WebView) findViewById(R.id.web_xiaoxi);
		//加载需要显示的网页
		browser.loadUrl(url);

		// Shown every time onCreate runs, including when a configuration change recreates the
		// activity.
		Toast.makeText(this,"MDZZ",Toast.LENGTH_SHORT).show();
		webSettings = browser.getSettings();

		webSettings = browser.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式

		// Together with setUseWideViewPort, this fits the page width to the screen when the page
		// first appears. The plain WebViewClient set next keeps link navigation inside this
		// WebView.
		webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起使用

		// 设置Web视图
		browser.setWebViewClient(new WebViewClient());
	}

	//点击finsh（）返回
	public void back(View view) {
		finish();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// removeAllViews followed by destroy frees the WebView after the activity's own teardown.
		browser.removeAllViews();
		browser.destroy();
	}
}
