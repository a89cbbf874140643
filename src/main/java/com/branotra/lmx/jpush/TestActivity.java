/*
 * Activity opened from a push notification. It shows the notification's title and alert text over
 * its layout, then loads the launching intent's url_index extra into a WebView with JavaScript
 * enabled.
 */
package com.branotra.lmx.jpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.branotra.lmx.R;

public class TestActivity extends Activity{

	private WebView browser;
	WebSettings webSettings;

	@Override

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, because web_index and index_back are looked up in it
		// below.
		setContentView(R.layout.activity_inform);
		TextView tv = new TextView(this);
		tv.setText("用户自定义打开的Activity");
		Intent intent = getIntent();
		if (null != intent) {
			Bundle bundle = getIntent().getExtras();
			String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			// Replaces the placeholder text. A missing extra shows up as the word null through
			// string concatenation.
			tv.setText("Title : " + title + "  " + "Content : " + content);
		}
		// Layered on top of the inflated layout and sized to fill the window.
		addContentView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	    // Lets the content draw under a translucent status bar.
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		final Intent intent_index = getIntent();
		String url_index= intent_index.getStringExtra("url_index");
		browser = (WebView) findViewById(R.id.web_index);
		browser.loadUrl(url_index);
		webSettings = browser.getSettings();
		webSettings = browser.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// A wide viewport combined with overview mode scales pages to fit the screen width.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser app.
		browser.setWebViewClient(new WebViewClient());
		String zj = "http://app.example/push.html";
		ImageView index_back = (ImageView) findViewById(R.id.index_back);
		// The back icon is hidden only when the loaded URL exactly matches the push page address.
		if (url_index.equals(zj)){
			index_back.setVisibility(View.INVISIBLE);
		}

	}

}
