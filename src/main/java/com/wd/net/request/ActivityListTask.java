/*
 * Fetches one page of activities near the last known location, together with banner entries, and
 * returns them as an EventListResponse. The constructor sets silent, builds a query with a fixed
 * page size and the given page number, and sends itself through execute. parseResponse fills the
 * banners from data.adletlist and the items from data.list. onStart reports a null error to the
 * callback as soon as the request begins.
 */
package com.wd.net.request;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.CommonUtils;
import com.wd.model.ActivityItem;
import com.wd.model.EventListResponse;
import com.wd.net.DataCallback;
import com.wd.view.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityListTask extends BaseRequest implements RequestCallback {
	private DataCallback callback;

	public ActivityListTask(Context context, String userId, int page, DataCallback callback) {
		String URL = CommonUtils.getHomeUrl() + "/movie/activitylist/";
		this.callback = callback;
		// silent is an inherited flag and is set before execute so the base request already sees
		// it when the request runs.
		this.silent = true;
		Map<String, String> params = new HashMap<String, String>();
		// userId is sent as given, with no null or empty check here, unlike the follow request.
		params.put("userid", userId);
		Location location = CommonUtils.getLastLocation();
		params.put("longitude", "" + location.getLongitude());
		params.put("latitude", "" + location.getLatitude());
		params.put("citycode", ActivityNavigator.createCityInfo().getCityCode());
		// Page size is fixed at 20 entries, and page is sent as its decimal string, so page 2
		// becomes "2".
		params.put("count", "20");
		params.put("page", page + "");
		Log.e("wd", "请求参数" + URL + params);
		execute(context, this, URL, params);

	}

	@Override
	public boolean onError(String message) {
		callback.onError(message);
		return true;
	}

	@Override
	public void onStart() {
		// onError receives null when the request starts, before any result, so implementations
		// must accept a null error.
		callback.onError(null);
	}

	@Override
	public void onSuccess(Object data) {
		callback.onSuccess(data);
	}

	@Override
	public Object parseResponse(JSONObject response) throws JSONException {
		// Stays null when resultCode is non-zero.
		EventListResponse result = null;
		// only a zero result code carries data
		if (resultCode == 0) {
			Log.e("wd", "返回参数：" + response.toString());
			JSONObject dataJSON = response.getJSONObject("data");
			result = new EventListResponse();

			
			// Banners come from adletlist, the same key the home feed maps to advertisements, but
			// here they become ActivityItem objects.
			JSONArray eventListJSON = dataJSON.getJSONArray("adletlist");

			List<ActivityItem> list = new ArrayList<ActivityItem>();
			int max = eventListJSON.length();
			for (int i = 0; i < max; i++) {
				// A non-object entry, such as a JSON null, makes this cast throw a
				// ClassCastException rather than a JSONException.
				JSONObject childJSON = (JSONObject) eventListJSON.opt(i);
				ActivityItem item = new ActivityItem();
				item.setId(childJSON.getString("adletid"));
				item.setName(childJSON.getString("adletname"));
				item.setImageUrl(childJSON.getString("adletimgurl"));
				item.setUrl(childJSON.getString("adleturl"));
				list.add(item);
			}
			result.setBanners(list);
			eventListJSON = dataJSON.getJSONArray("list");

			// A fresh list is needed here, because the banner list already handed to setBanners
			// would otherwise get the items mixed into it.
			list = new ArrayList<ActivityItem>();
			max = eventListJSON.length();
			for (int i = 0; i < max; i++) {
				JSONObject childJSON = (JSONObject) eventListJSON.opt(i);
				ActivityItem item = new ActivityItem();
				item.setId(childJSON.getString("activityid"));
				item.setName(childJSON.getString("activityname"));
				item.setImageUrl(childJSON.getString("activityimgurl"));
				item.setTime(childJSON.getString("activitytime"));
				// type is read with getInt and extra with getString, so both keys must be present
				// on every entry or the parse fails.
				item.setType(childJSON.getInt("type"));
				item.setUrl(childJSON.getString("activityurl"));
				item.setExtra(childJSON.getString("extra"));
				list.add(item);
			}
			result.setItems(list);

		}
		return result;
	}

	@Override
	public void saveData(Object parsedObject) {
	}

	@Override
	public boolean shouldRetry() {
		return false;
	}
}
