package com.wd.view.home;

import android.view.View;

/**
 * 页面切换按钮的事件监听类。
 */
final class ModeOneClickListener implements View.OnClickListener {
	
	/**
	 * 外部的对象HomeFragment。
	 */
	final HomeFragment outer;
	
	/**
	 * 创建一个ModeOneClickListener对象。
	 */
	ModeOneClickListener(final HomeFragment homeFragment) {
		this.outer= homeFragment;
	}

	/**
	 * Android系统回调函数 。
	 */
	@Override
	public final void onClick(View view) {
			// Same tab as ModeZeroClickListener, but with second argument 1 instead of 0.
			outer.mainActivity.switchTab(1, 1);
	}

}
