/*
 * Requests the news list for the last known location and city and returns it to a DataCallback as
 * a list of MovieItem. As with the home request, the constructor sends the request itself by
 * calling execute with this as the callback. parseResponse maps each entry of data.newslist field
 * by field, and onSuccess and onError pass results straight through. Nothing is stored and retries
 * are off.
 */
package com.wd.loader.movie;

import android.content.Context;
import android.location.Location;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.CommonUtils;
import com.wd.model.MovieItem;
import com.wd.net.DataCallback;
import com.wd.view.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewsListTask extends BaseRequest implements RequestCallback {
	private DataCallback callback;

	public NewsListTask(Context context, DataCallback callback) {
		String URL = CommonUtils.getHomeUrl() + "/home/newslist/";
		this.callback = callback;

		Map<String, String> params = new HashMap<String, String>();
		Location location = CommonUtils.getLastLocation();
		params.put("longitude", "" + location.getLongitude());
		params.put("latitude", "" + location.getLatitude());
		params.put("citycode", ActivityNavigator.createCityInfo().getCityCode());
		execute(context, this, URL, params);

	}

	@Override
	public boolean onError(String message) {
		callback.onError(message);
		// Unlike the home request, this returns false after forwarding the error.
		return false;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object data) {
		callback.onSuccess(data);
	}

	@Override
	public Object parseResponse(JSONObject response) throws JSONException {
		// Null when resultCode is non-zero; an empty newslist gives an empty list, not null.
		List<MovieItem> rstData = null;
		// only a zero result code carries data
		if (resultCode == 0) {
			JSONObject dataJSON = response.getJSONObject("data");

			JSONArray newsListJSON = dataJSON.getJSONArray("newslist");

			ArrayList<MovieItem> list = new ArrayList<MovieItem>();
			int max = newsListJSON.length();
			for (int i = 0; i < max; i++) {
				JSONObject childJSON = (JSONObject) newsListJSON.opt(i);
				MovieItem item = new MovieItem();
				item.setId(childJSON.getString("newsid"));
				item.setImageUrl(childJSON.getString("newsimgurl"));
				// newstype must be a number or a numeric string, otherwise getInt throws and the
				// whole list is lost.
				item.setType(childJSON.getInt("newstype"));
				item.setTitle(childJSON.getString("newstitle"));
				item.setSummary(childJSON.getString("newsummary"));
				item.setUrl(childJSON.getString("newsurl"));
				list.add(item);
			}
			rstData = list;
		}
		return rstData;
	}

	@Override
	public void saveData(Object parsedObject) {
	}

	@Override
	public boolean shouldRetry() {
		return false;
	}
}
