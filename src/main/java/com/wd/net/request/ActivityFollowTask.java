/*
 * Sends a save request for an activity on behalf of the signed-in user, or opens the login screen
 * when no user id is stored. The reply body is only logged and parseResponse returns null, so a
 * successful callback receives null.
 */
package com.wd.net.request;

import android.app.Activity;
import android.util.Log;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;
import com.wd.view.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ActivityFollowTask extends BaseRequest implements RequestCallback {
	private DataCallback callback;

	public ActivityFollowTask(Activity context, String id, int func, DataCallback callback) {

		String userId = AppPrefs.getString("userId");

		// A null or empty stored id sends the user to login; in that branch no request is made and
		// callback is never assigned.
		if (userId == null || userId.length() <= 0) {
			ActivityNavigator.startLoginActivity(context);
		} else {
			String URL = CommonUtils.getHomeUrl() + "/movie/activitysave/";
			this.callback = callback;

			Map<String, String> params = new HashMap<String, String>();
			params.put("userid", AppPrefs.getString("userId"));
			params.put("activityid", id);
			// func is sent as its decimal string, so 1 becomes "1".
			params.put("func", func + "");
			Log.e("wd", "关注的活动id：" + URL + params);
			execute(context, this, URL, params);
		}

	}

	@Override
	public boolean onError(String message) {
		callback.onError(message);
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
	public Object parseResponse(JSONObject response) {
		Log.e("wd", "返回数据：" + response.toString());
		return null;
	}

	@Override
	public void saveData(Object parsedObject) {
	}

	@Override
	public boolean shouldRetry() {
		return false;
	}
}
