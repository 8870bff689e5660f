/*
 * Clicking the city area opens the city list screen through ActivityNavigator, using
 * MovieFragment's activity.
 */
package com.wd.view.movie;

import android.view.View;

import com.wd.view.ActivityNavigator;

final class CityClickListener implements View.OnClickListener {

	final MovieFragment fragment;

	CityClickListener(final MovieFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.startCityList(fragment.activity);
	}
}
