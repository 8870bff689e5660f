/*
 * Picks the located city. It saves the city's name, looks up a matching code among the loaded
 * cities, saves that code too, and then closes the city list.
 */
package com.wd.view.home;

import android.view.View;

import com.wd.common.util.AppPrefs;
import com.wd.model.CityInfo;

/**
 * 选择当前城市
 * 
 */
final class CurrentCityClickListener implements View.OnClickListener {
	CurrentCityClickListener(CityListActivity activity, String cityName) {
		this.activity = activity;
		this.cityName = cityName;
	}

	@Override
	public final void onClick(View v) {
		AppPrefs.putString("cityName", cityName);
		String cityCode = "";
		// The last city whose name is a prefix of cityName wins; for example, "Shen" would match
		// "Shenzhen". With no match, or before the cities have loaded, cityCode keeps its initial
		// value.
		for (CityInfo info : activity.cities) {
			if (cityName.startsWith(info.getName())) {
				cityCode = info.getCityCode();
			}
		}
		AppPrefs.putString("cityCode", cityCode);
		activity.finish();
	}

	private final String cityName;
	final CityListActivity activity;
}
