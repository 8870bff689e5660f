package com.wd.view.home;

import android.view.View;

/**
 * 页面切换按钮的事件监听类。
 */
final class LaterMoviesClickListener implements View.OnClickListener {
	
	/**
	 * 外部的对象HomeFragment。
	 */
	final HomeFragment fragment;
	
	/**
	 * 创建一个LaterMoviesClickListener对象。
	 */
	LaterMoviesClickListener(final HomeFragment homeFragment) {
		// Relies on mainActivity being set on the fragment, as MainActivity does when it creates
		// HomeFragment.
		this.fragment= homeFragment;
	}

	/**
	 * Android系统回调函数 。
	 */
	@Override
	public final void onClick(View view) {
			// Same tab as HotMoviesClickListener, but with second argument 1 instead of 0.
			fragment.mainActivity.switchTab(1, 1);
	}

}
