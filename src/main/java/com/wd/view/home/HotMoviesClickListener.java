package com.wd.view.home;

import android.view.View;

/**
 * 页面切换按钮的事件监听类。
 */
final class HotMoviesClickListener implements View.OnClickListener {
	
	/**
	 * 外部的对象HomeFragment。
	 */
	final HomeFragment fragment;
	
	/**
	 * 创建一个HotMoviesClickListener对象。
	 * @param homeFragment 首页界面
	 */
	HotMoviesClickListener(final HomeFragment homeFragment) {
		// The fragment's mainActivity must be set before a click, or the click throws;
		// MainActivity.createTab sets it.
		this.fragment= homeFragment;
	}

	/**
	 * Android系统回调函数 。
	 * @param view
	 */
	@Override
	public final void onClick(View view) {
			// Both mode buttons open tab 1. They differ only in the second argument: 0 here, 1 in
			// LaterMoviesClickListener.
			fragment.mainActivity.switchTab(1, 0);
	}

}
