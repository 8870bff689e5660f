/*
 * Receives the city request result for CityListActivity. On success it appends a non-empty result
 * to the activity's cities list and refreshes the adapter. On either outcome it ends the
 * pull-to-refresh animation.
 */
package com.wd.view.home;

import com.wd.model.CityInfo;
import com.wd.net.DataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载城市数据回调函数
 * 
 */
final class CityListCallback implements DataCallback {
	CityListCallback(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(Object data) {

        activity.pullRefreshListView.onRefreshComplete();
	}

	@Override
	public final void onSuccess(Object data) {
        // Appending relies on onRefresh having cleared the list first. A null or empty result
        // leaves the list untouched.
        List<CityInfo> cities = (ArrayList<CityInfo>) data;
        if ((cities != null) && (cities.size() > 0))
        {
            for (int i = 0; i < cities.size(); i++) {
                activity.cities.add(cities.get(i));
            }
            activity.cityAdapter.setCities(activity.cities);
        }

        activity.pullRefreshListView.onRefreshComplete();
	}

	final CityListActivity activity;
}
