/*
 * Hands a tap on the home page's more-cinemas button to the main activity's switchTab with fixed
 * arguments.
 */
package com.wd.view.home;

import android.view.View;

/**
 * 更多影院单击事件
 * 
 */
final class CinemaMoreClickListener implements View.OnClickListener {
	CinemaMoreClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.mainActivity.switchTab(1, 2);
	}

	final HomeFragment fragment;
}
