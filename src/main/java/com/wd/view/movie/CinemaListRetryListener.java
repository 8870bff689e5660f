/*
 * Retries loading the fragment's cinema list from the footer and shows a progress indicator while
 * the load runs.
 */
package com.wd.view.movie;

import android.view.View;

/**
 * 获取电影院列表的重试
 */
final class CinemaListRetryListener implements View.OnClickListener {
	final CinemaListFragment fragment;

	CinemaListRetryListener(CinemaListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// 点击重试执行操作
		if (fragment.footerProgress.getVisibility() == View.INVISIBLE) {
			fragment.footerText.setText("获取数据中...");
			fragment.footerProgress.setVisibility(View.VISIBLE);
			fragment.loadPage();
		}
	}
}
