/*
 * Saves the tapped city's code and name under the "cityCode" and "cityName" preference keys, then
 * closes the city list screen.
 */
package com.wd.view.home;

import android.view.View;
import android.widget.AdapterView;

import com.wd.model.CityInfo;
import com.wd.common.util.AppPrefs;

/**
 * 点击城市item，保存城市编码和城市名称
 * 
 */
final class CityItemClickListener implements AdapterView.OnItemClickListener {
	CityItemClickListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The activity's adapter wraps this same list, so position indexes the tapped city.
		CityInfo info = activity.cities.get(position);

		AppPrefs.putString("cityCode", info.getCityCode());
		AppPrefs.putString("cityName", info.getName());

		activity.finish();
	}

	final CityListActivity activity;
}
