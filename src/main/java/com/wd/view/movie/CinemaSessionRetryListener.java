/*
 * Retries loading the cinema session list from the footer and shows progress while the load runs.
 */
package com.wd.view.movie;

import android.view.View;

/**
 * 电影院排期列表的重试
 */
final class CinemaSessionRetryListener implements View.OnClickListener {
	final CinemaSessionListActivity activity;

	CinemaSessionRetryListener(CinemaSessionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 点击重试执行操作
		if (activity.footerProgress.getVisibility() == View.INVISIBLE) {
			activity.footerText.setText("获取数据中...");
			activity.footerProgress.setVisibility(View.VISIBLE);
			activity.loadPage();
		}
	}
}
