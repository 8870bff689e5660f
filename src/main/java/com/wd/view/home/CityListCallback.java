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
	public final void onError(Object arg0) {

        activity.pullRefreshListView.onRefreshComplete();
	}

	@Override
	public final void onSuccess(Object data) {
        List<CityInfo> lst = (ArrayList<CityInfo>) data;
        // A null or empty result adds nothing, and the list stays as it was.
        if ((lst != null) && (lst.size() > 0))
        {
            for (int i = 0; i < lst.size(); i++) {
                activity.cities.add(lst.get(i));
            }
            // Passes the same list the adapter already holds. What this does is trigger
            // notifyDataSetChanged.
            activity.cityAdapter.setCities(activity.cities);
        }

        activity.pullRefreshListView.onRefreshComplete();
	}

	final CityListActivity activity;
}
