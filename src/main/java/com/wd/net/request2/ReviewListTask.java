/*
 * Fetches one page of reviews for a movie, 20 per page, and returns them as a plain List of Review
 * instead of a result wrapper. The constructor sends the stored user id with the query and starts
 * the request at once. parseResponse maps the list only when the inherited resultCode is 0 and
 * returns null otherwise, and both outcomes go to the caller's DataCallback.
 */
package com.wd.net.request2;

import android.content.Context;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.model.Review;
import com.wd.net.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReviewListTask extends BaseRequest implements RequestCallback {

	private DataCallback callback;
	
	public ReviewListTask(Context context, String movieId, int page, DataCallback callback) {
		super();
		String url = CommonUtils.getHomeUrl()+"/movie/reviewlist/";
		this.callback = callback;
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", AppPrefs.getString("userId"));
		map.put("movieid", movieId);
		map.put("count", "20");
		map.put("page", page+"");

		execute(context, this, url, map);
	}

	@Override
	public final boolean onError(String error) {
		callback.onError(error);
		return false;
	}

	@Override
	public final void saveData(Object object) {
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final Object parseResponse(JSONObject data) throws JSONException {
		if (resultCode == 0) {
			JSONObject jsonObj = data.getJSONObject("data");
			// The array is required: a missing list key throws, while an empty array gives an
			// empty list.
			JSONArray reviewList = jsonObj.getJSONArray("list");
			List<Review> reviews = new ArrayList<Review>();
			for (int i = 0; i < reviewList.length(); i++) {
				JSONObject jobj = (JSONObject) reviewList.opt(i);
				// These are the same eight fields as the reviews inside the movie detail reply,
				// each read with a getString call that throws if the key is absent.
				Review item = new Review();
				item.setReviewId(jobj.getString("reviewid"));
				item.setUserId(jobj.getString("reviewuserid"));
				item.setScore(jobj.getString("reviewscore"));
				item.setTime(jobj.getString("reviewtime"));
				item.setDetail(jobj.getString("reviewdetail"));
				item.setNickname(jobj.getString("reviewusernickname"));
				item.setUserPhone(jobj.getString("reviewuserphone"));
				item.setUserHeadUrl(jobj.getString("reviewuserheadurl"));
				reviews.add(item);
			}
			// A bare List<Review> is returned, so the receiver must cast to that type rather than
			// to a result object.
			return reviews;
		}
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
