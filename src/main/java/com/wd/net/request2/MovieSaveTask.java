/*
 * Sends a save request for one movie as the stored user, or opens the login screen when no user id
 * is stored. The type argument goes out under the key func. parseResponse only logs the reply and
 * returns null whatever the result code is.
 */
package com.wd.net.request2;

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

public final class MovieSaveTask extends BaseRequest implements RequestCallback {

	private DataCallback callback;
	
	public MovieSaveTask(Activity context, String movieId, int type, DataCallback callback) {
		super();
        String userId = AppPrefs.getString("userId");
        // not logged in: go to login instead of sending the request
        if (userId == null || userId.length() <= 0) {
            ActivityNavigator.startLoginActivity(context);
            // On this path callback is never assigned and execute is never called.
            return;
        }
		String url = CommonUtils.getHomeUrl()+"/movie/moviesave/";
		this.callback = callback;
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", AppPrefs.getString("userId"));
		map.put("movieid", movieId);
		// type is sent as decimal text under func, so 1 becomes "1".
		map.put("func", type+"");
		Log.e("wd", "电影收藏："+url+map);
		execute(context, this, url, map);
	}
	
	@Override
	public final boolean onError(String error) {
		callback.onError(error);
		return false;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final Object parseResponse(JSONObject data) {
		Log.e("wd", "this  is :"+data.toString());
		return null;
	}

	@Override
	public final boolean shouldRetry() {
		return false;
	}

	@Override
	public final void onSuccess(Object obj) {
		callback.onSuccess(obj);
	}

	@Override
	public final void saveData(Object object) {
	}
}
