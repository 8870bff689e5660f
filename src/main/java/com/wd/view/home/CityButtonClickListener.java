/*
 * Opens the city list from the home page by passing the fragment's activity to
 * ActivityNavigator.startCityList when the city control is tapped.
 */
package com.wd.view.home;

import android.view.View;

import com.wd.view.ActivityNavigator;

/**
 * 城市按钮单击事件，打开城市列表
 * 
 */
final class CityButtonClickListener implements View.OnClickListener {
	CityButtonClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.startCityList(fragment.activity);

	}

	final HomeFragment fragment;
}
