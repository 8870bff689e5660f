/*
 * Loads one movie's full detail for the stored user id and converts the reply into a Movie with
 * its reviews and activities. Creating the task sends the request. parseResponse maps the data
 * object field by field only when the inherited resultCode is 0 and returns null otherwise.
 * Results go to the caller's DataCallback, and errors are also logged.
 */
package com.wd.net.request2;

import android.content.Context;
import android.util.Log;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.model.ActivityItem;
import com.wd.model.Movie;
import com.wd.model.Review;
import com.wd.net.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MovieDetailTask extends BaseRequest implements RequestCallback {

	private DataCallback callback;
	
	public MovieDetailTask(Context context, String movieId, DataCallback callback) {
		super();
		String url = CommonUtils.getHomeUrl()+"/movie/moviedetail";
		this.callback = callback;
		Map<String, String> map = new HashMap<String, String>();
		// The stored userId is sent as it is; unlike the save and review tasks, nothing here
		// checks for a logged-in user.
		map.put("userid", AppPrefs.getString("userId"));
		map.put("movieid", movieId);

		Log.e("wd", "电影详情："+url+map);
		execute(context, this, url, map);
	}

	@Override
	public final void saveData(Object object) {
	}

	@Override
	public final boolean onError(String error) {
		callback.onError(error);
		Log.e("wd", "four"+error);
		return false;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final Object parseResponse(JSONObject data) throws JSONException {
		if (resultCode == 0) {
			Log.e("wd", "返回数据："+data.toString());
			JSONObject jsonObj = data.getJSONObject("data");
			Movie movie = new Movie();
			movie.setId(jsonObj.getString("movieid"));
			movie.setName(jsonObj.getString("moviename"));
			movie.setScore(jsonObj.getString("score"));
			// scorecount and reviewcount are read as ints, while savecount stays a string.
			movie.setScoreCount(jsonObj.getInt("scorecount"));
			movie.setSaveCount(jsonObj.getString("savecount"));
			movie.setImageUrl(jsonObj.getString("imageurl"));
			movie.setSummary(jsonObj.getString("moviesummary"));
			movie.setType(jsonObj.getString("movietype"));
			movie.setShowDate(jsonObj.getString("showdate"));
			movie.setReviewCount(jsonObj.getInt("reviewcount"));
			movie.setSynopsis(jsonObj.getString("moviesynopsis"));
			movie.setShareContent(jsonObj.getString("movieshareurl"));
			movie.setActors(jsonObj.getString("actors"));
			movie.setDirector(jsonObj.getString("director"));
			// These three flags are optional: a missing or null key leaves the movie's value
			// untouched, whereas the required fields above throw when absent.
			if (!jsonObj.isNull("ishotmovie")) {
				movie.setMovieType(jsonObj.getInt("ishotmovie"));
			}
			if (!jsonObj.isNull("issaved")) {
				movie.setSavedState(jsonObj.getInt("issaved"));
			}
			if (!jsonObj.isNull("isscored")) {
				movie.setScoredState(jsonObj.getInt("isscored"));
			}

			// tiptype is required here and getString throws if it is missing. A value such as
			// "1,3" is split into ["1", "3"], and an empty string leaves the tip types unset.
			String tipType = jsonObj.getString("tiptype");
			if (tipType != null && tipType.length() > 0) {
				movie.setTipTypes(tipType.split(","));
			}

			// Reviews and activities come from required arrays; a missing key throws, and an empty
			// array gives an empty list.
			JSONArray reviewList = jsonObj.getJSONArray("reviewlist");
			List<Review> reviews = new ArrayList<Review>();
			for (int i = 0; i < reviewList.length(); i++) {
				JSONObject jobj = (JSONObject) reviewList.opt(i);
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
			movie.setReviews(reviews);

			//活动列表
			JSONArray activityList = jsonObj.getJSONArray("activitylist");
			List<ActivityItem> activities = new ArrayList<ActivityItem>();
			// Activities here get no type field, unlike the ones parsed by the cinema detail task.
			for (int i = 0; i < activityList.length(); i++) {
				JSONObject jobj = (JSONObject) activityList.opt(i);
				ActivityItem item = new ActivityItem();
				item.setId(jobj.getString("activityid"));
				item.setName(jobj.getString("activityname"));
				item.setImageUrl(jobj.getString("activityimgurl"));
				item.setTime(jobj.getString("activitytime"));
				item.setUrl(jobj.getString("activityurl"));
				item.setExtra(jobj.getString("extra"));
				activities.add(item);
			}
			movie.setActivityItems(activities);
			return movie;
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
