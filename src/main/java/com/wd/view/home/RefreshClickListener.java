/*
 * Reloads the whole home page by calling the fragment's loadHomeData when the refresh button is
 * tapped.
 */
package com.wd.view.home;

import android.view.View;

/**
 * 刷新按钮单击事件监听，重新加载首页数据
 * 
 */
final class RefreshClickListener implements View.OnClickListener {
	RefreshClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.loadHomeData();
	}

	final HomeFragment fragment;
}
