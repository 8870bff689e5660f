package com.wd.view.home;

import android.view.View;

/**
 * 页面切换按钮的事件监听类。
 */
final class ModeZeroClickListener implements View.OnClickListener {
	
	/**
	 * 外部的对象HomeFragment。
	 */
	final HomeFragment outer;
	
	/**
	 * 创建一个ModeZeroClickListener对象。
	 * @param homeFragment 首页界面
	 */
	ModeZeroClickListener(final HomeFragment homeFragment) {
		this.outer= homeFragment;
	}

	/**
	 * Android系统回调函数 。
	 * @param view
	 */
	@Override
	public final void onClick(View view) {
			// Both mode buttons open tab 1. They differ only in the second argument: 0 here, 1 in
			// ModeOneClickListener.
			outer.mainActivity.switchTab(1, 0);
	}

}
