/*
 * Closes the hot-news screen when its close button is tapped, by calling finish on the
 * NewListActivity passed in at construction.
 */
package com.wd.view.home;

import android.view.View;

/**
 * 关闭按钮事件监听器。
 */
final class CloseClickListener implements View.OnClickListener {
	
	/**
	 * 外部的热门资讯界面对象。
	 */
	final NewListActivity activity;
	
	/**
	 * 创建一个CloseClickListener对象。
	 * @param activity 热门资讯界面
	 */
	CloseClickListener(final NewListActivity activity) {
		this.activity= activity;
	}

	/**
	 * Android系统事件监听回调 。
	 */
	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
