/*
 * Loads one activity's address, detail text and saved flag for the stored user and hands them to a
 * DataCallback as an ActivityItem. The constructor sends the request through execute with this as
 * the callback, parseResponse reads the fields straight from data, and the remaining methods
 * forward results.
 */
package com.wd.net.request;

import android.content.Context;
import android.util.Log;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.model.ActivityItem;
import com.wd.net.DataCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityDetailTask extends BaseRequest implements RequestCallback {
	private DataCallback callback;

	public ActivityDetailTask(Context context, String id, DataCallback callback) {
		String URL = CommonUtils.getHomeUrl() + "/movie/activitydetail/";
		this.callback = callback;

		Map<String, String> params = new HashMap<String, String>();
		// The user id comes from stored prefs, so a signed-out user sends whatever getString
		// returns for the missing key.
		params.put("userid", AppPrefs.getString("userId"));
		params.put("activityid", id);
		Log.e("wd", "请求参数" + URL + params);
		execute(context, this, URL, params);

	}

	@Override
	public boolean onError(String message) {
		callback.onError(message);
		// Forwards the error and returns false, matching the news request.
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
		// Stays null when resultCode is non-zero.
		ActivityItem activity = null;
		// only a zero result code carries data
		if (resultCode == 0) {
			Log.e("wd", "返回参数：" + response.toString());
			JSONObject dataJSON = response.getJSONObject("data");
			activity = new ActivityItem();

			activity.setAddress(dataJSON.getString("activityaddress"));
			activity.setContent(dataJSON.getString("activitydetail"));
			// issaved is read as an int flag, so a missing key or a non-numeric value throws
			// JSONException.
			activity.setIsSave(dataJSON.getInt("issaved"));

		}
		return activity;
	}

	@Override
	public void saveData(Object parsedObject) {
	}

	@Override
	public boolean shouldRetry() {
		return false;
	}
}
