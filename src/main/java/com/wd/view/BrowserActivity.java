package com.wd.view;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umov.android.R;
import com.wd.common.view.BaseActivity;

/**
 * 内置浏览器：显示 browser_url 指向的网页
 */
public class BrowserActivity extends BaseActivity {

	WebView webView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_browser;
	}

	@Override
	protected void initView() {
		webView = (WebView) findViewById(R.id.activity_browser_webview);
		webView.setWebViewClient(new WebViewClient());
		findViewById(R.id.activity_browser_back).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		webView.loadUrl(getIntent().getStringExtra("browser_url"));
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}
}
