/*
 * Loads the stored user's own reviews, requesting page 1 with count 20. parseResponse turns each
 * entry of data.list into a Review holding review, author and movie details, and the list or any
 * error goes to the DataCallback. Nothing is saved locally and requests are not retried.
 */
package com.wd.api.user;

import android.content.Context;
import android.util.Log;

import com.wd.net.DataCallback;
import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.model.Review;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口.我的评论列表
 */

public final class ReviewListRequest extends BaseRequest implements
		RequestCallback {
	private DataCallback callback;

	public ReviewListRequest(Context context, DataCallback callback) {

		String url = CommonUtils.getHomeUrl() + "/user/myreviewlist/";
		this.callback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", AppPrefs.getString("userId"));
		params.put("count", "20");
		// The page is fixed at "1" and the constructor takes no page argument, so only this first
		// page can be requested.
		params.put("page", "1");
        Log.e("wd","my review list:"+url+params);
		execute(context, this, url, params);
	}

	@Override
	public Object parseResponse(JSONObject json) throws JSONException {
		// A non-zero resultCode yields null instead of a list.
		if (resultCode == 0) {
            Log.e("wd","我的评论列表："+json.toString());
			JSONObject objData = json.getJSONObject("data");
			JSONArray jsonArray = objData.getJSONArray("list");
			List<Review> list = new ArrayList<Review>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// A non-object entry, such as a JSON null, makes this cast throw
				// ClassCastException.
				JSONObject object = (JSONObject) jsonArray.opt(i);
				Review rev = new Review();
				// These eight fields use getString, so an entry missing any of them throws
				// JSONException and fails the whole list. Only "moviename" below is optional.
				rev.setReviewId(object.getString("reviewid"));
				rev.setUserId(object.getString("reviewuserid"));
				// The score is kept as the string the server sends, not parsed into a number.
				rev.setScore(object.getString("reviewscore"));
				rev.setTime(object.getString("reviewtime"));
				rev.setDetail(object.getString("reviewdetail"));
				rev.setNickname(object.getString("reviewusernickname"));
				rev.setUserPhone(object.getString("reviewuserphone"));
				rev.setUserHeadUrl(object.getString("reviewuserheadurl"));
				// the list shows the reviewed movie's name; an entry without one shows it empty
				rev.setMovieName(object.optString("moviename"));
				list.add(rev);
			}
			return list;
		} else {
			return null;
		}
	}

	@Override
	public void saveData(Object data) {

	}

	@Override
	public boolean onError(String error) {
		callback.onError(error);
		// Errors are forwarded with false returned, as in the other user requests.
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
	public boolean shouldRetry() {
		return false;
	}

}
