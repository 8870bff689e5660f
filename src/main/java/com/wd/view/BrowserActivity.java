/*
 * Shows a web page in a WebView and, when asked to, a favourite toggle for an activity. initView
 * wires up the views, and initData loads the address and reads the toggle extras. A click on the
 * toggle goes to ActivityFollowTask with BrowserFavCallback, which flips isSave through showSave
 * after a successful request.
 */
package com.wd.view;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.umov.android.R;
import com.wd.common.view.BaseActivity;
import com.wd.net.request.ActivityFollowTask;

/**
 * 内置浏览器：显示 browser_url 指向的网页；browser_isfov 为 true 时显示活动 activityId 的关注按钮，
 * isSave 为其关注状态（0 未关注，1 已关注）
 */
public class BrowserActivity extends BaseActivity {

	WebView webView;
	ImageButton favButton;
	String activityId;
	/**
	 * Read by BrowserFavCallback to choose the next state, so it must always hold what the button
	 * shows.
	 */
	int isSave;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_browser;
	}

	@Override
	protected void initView() {
		webView = (WebView) findViewById(R.id.activity_browser_webview);
		// Without a WebViewClient, links would open in an outside browser instead of in this view.
		webView.setWebViewClient(new WebViewClient());
		findViewById(R.id.activity_browser_back).setOnClickListener(this);
		favButton = (ImageButton) findViewById(R.id.activity_browser_fav);
		favButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		webView.loadUrl(intent.getStringExtra("browser_url"));
		if (intent.getBooleanExtra("browser_isfov", false)) {
			activityId = intent.getStringExtra("activityId");
			showSave(intent.getIntExtra("isSave", 0));
			favButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示关注状态：0 未关注，其它为已关注
	 */
	void showSave(int isSave) {
		this.isSave = isSave;
		favButton.setImageResource(isSave == 0 ? R.drawable.selector_btn_fav : R.drawable.selector_btn_fav_h);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.activity_browser_fav) {
			// 未登录时 ActivityFollowTask 打开登录界面，不发请求
			new ActivityFollowTask(this, activityId, isSave, new BrowserFavCallback(this));
		} else {
			// Any click other than the favourite one, such as the back button, closes the screen.
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Steps back through page history first; back closes the screen only when no earlier page
		// remains.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}
}
