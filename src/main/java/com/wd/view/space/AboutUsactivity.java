/*
 * Screen that shows a fixed about page in a WebView below the shared title bar; its back button
 * closes the screen.
 */
package com.wd.view.space;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umov.android.R;

public class AboutUsactivity extends TitleActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.about_us);
		setTitleText("关于我们");
		showBackButton();

		initView();
	}

	@Override
	public void initView() {
		webView = (WebView) findViewById(R.id.about_us_webview);
		Log.e("app", "加载页面");
		webView.loadUrl("http://about.example/index.php/Home/IndexForMobile/AboutUsApp.html");
		Log.e("app", "done");
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); // 支持JavaScript
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY); // 设置Scroll的样式
		webView.setHorizontalScrollBarEnabled(false); // 设置水平的滚动条不显示
		// Pinch zoom needs both zoom support and the built-in zoom controls turned on.
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// The value is a percentage, so 70 starts the page at 70% of its size.
		webView.setInitialScale(70);
		webView.setHorizontalScrollbarOverlay(true);
	}

	@Override
	public void initData() {
	}

	@Override
	public void onLeftClick() {
		// Closing the activity returns to the previous screen.
		finish();
	}

	@Override
	public void onRightClick() {
	}
}
