/*
 * Posts a review with a score and text for one movie as the stored user, or opens the login screen
 * when no user id is stored. The grade and type integers are sent as text, so a grade of 4 becomes
 * "4". parseResponse ignores the reply and returns null.
 */
package com.wd.net.request2;

import android.app.Activity;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;
import com.wd.view.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ReviewTask extends BaseRequest implements RequestCallback {

	private DataCallback callback;
	
	public ReviewTask(Activity context, int type, String movieId, int grade, String content, DataCallback callback) {
		super();	   
        String userId = AppPrefs.getString("userId");
        // not logged in: go to login instead of sending the request
        if (userId == null || userId.length() <= 0) {
            ActivityNavigator.startLoginActivity(context);
            // Returning here leaves callback unassigned and skips execute, so no request is made.
            return;
        }
		String url = CommonUtils.getHomeUrl()+"/movie/review/";
		this.callback = callback;
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", AppPrefs.getString("userId"));
		map.put("movieid", movieId);
		map.put("reviewscore", grade+"");
		// content is sent as given; nothing here checks it for null or length.
		map.put("reviewcontent", content);
		map.put("type", type+"");

		execute(context, this, url, map);
	}

	@Override
	public final void saveData(Object object) {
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
}
