/*
 * Requests one cinema's detail by id and turns the JSON reply into a Cinema that holds its movies,
 * each movie's sessions and the cinema's activities. The constructor builds the parameter map and
 * passes this object to the inherited execute as both request and callback, so creating the task
 * starts the request. parseResponse builds the model only when the inherited resultCode is 0 and
 * returns null otherwise. onSuccess and onError pass their argument straight to the DataCallback
 * given at construction.
 */
package com.wd.net.request2;

import android.content.Context;
import android.util.Log;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.CommonUtils;
import com.wd.model.ActivityItem;
import com.wd.model.Cinema;
import com.wd.model.Movie;
import com.wd.model.MovieSession;
import com.wd.net.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CinemaDetailTask extends BaseRequest implements RequestCallback {

	/**
	 * The caller's receiver; onSuccess and onError forward to it unchanged.
	 */
	private DataCallback callback;
	
	public CinemaDetailTask(Context context, String cinemaId, DataCallback callback) {
		super();
		String url = CommonUtils.getHomeUrl()+"/movie/cinemadetail/";
		this.callback = callback;
		Map<String, String> map = new HashMap<String, String>();
		map.put("cinemaid", cinemaId);
		// This object is passed as the callback argument, so the overridden methods below are the
		// hooks for this request.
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
	public final Object parseResponse(JSONObject data) throws JSONException {
		if (resultCode == 0) {
			Log.e("wd","++++"+data.toString());
			// Each get call below throws JSONException when its key is missing, so one absent
			// field fails the whole parse rather than leaving a single field unset.
			JSONObject jsonObj = data.getJSONObject("data");
			Cinema cinema = new Cinema();
			JSONObject info = jsonObj.getJSONObject("cinemainfo");
			cinema.setId(info.getString("cinemaid"));
			cinema.setName(info.getString("cinemaname"));
			cinema.setAddress(info.getString("cinemaaddress"));
			cinema.setImgUrl(info.getString("cinemaimgurl"));
			cinema.setLongitude(info.getString("longitude"));
			cinema.setLatitude(info.getString("latitude"));
			// The album field is kept as one string, not split into a list.
			cinema.setAlbumUrls(info.getString("cinemalbum"));
			cinema.setShareUrl(info.getString("cinemashareurl"));
			
			JSONArray movieList = jsonObj.getJSONArray("movielist");
			List<Movie> movies = new ArrayList<Movie>();
			for (int i = 0; i < movieList.length(); i++) {
				// opt returns the element as stored, so a non-object element throws
				// ClassCastException here.
				JSONObject jobj = (JSONObject) movieList.opt(i);
				Movie movie = new Movie();
				movie.setId(jobj.getString("movieid"));
				movie.setName(jobj.getString("moviename"));
				movie.setScore(jobj.getString("score"));
				movie.setImageUrl(jobj.getString("movieimgurl"));

				JSONArray sessions = jobj.getJSONArray("sessionlist");
				List<MovieSession> shows = new ArrayList<MovieSession>();
				for (int k = 0; k < sessions.length(); k++) {
					JSONObject session = (JSONObject) sessions.opt(k);
					MovieSession show = new MovieSession();
					// Movie id and name come from the enclosing movie object, not from the
					// session, so each session carries the movie it belongs to.
					show.setMovieId(jobj.getString("movieid"));
					show.setMovieName(jobj.getString("moviename"));
					show.setSessionId(session.getString("sessionid"));
					show.setDate(session.getString("showdate"));
					show.setStartTime(session.getString("starttime"));
					show.setEndTime(session.getString("endtime"));
					// The price is read as text and then parsed, so "35.5" gives 35.5f; text that
					// is not a number throws NumberFormatException, which is not a JSONException.
					show.setPrice(Float.parseFloat(session.getString("price")));
					shows.add(show);
				}
				movie.setSessions(shows);
				movies.add(movie);
			}
			cinema.setMovies(movies);

			//活动列表
			JSONArray activityList = jsonObj.getJSONArray("activitylist");
			List<ActivityItem> activities = new ArrayList<ActivityItem>();
			for (int i = 0; i < activityList.length(); i++) {
				JSONObject jobj = (JSONObject) activityList.opt(i);
				ActivityItem item = new ActivityItem();
				item.setId(jobj.getString("activityid"));
				item.setName(jobj.getString("activityname"));
				item.setImageUrl(jobj.getString("activityimgurl"));
				item.setTime(jobj.getString("activitytime"));
				// type is the only activity field read as an int; getInt also accepts a numeric
				// string such as "2".
				item.setType(jobj.getInt("type"));
				item.setUrl(jobj.getString("activityurl"));
				item.setExtra(jobj.getString("extra"));
				activities.add(item);
			}
			cinema.setActivities(activities);
			return cinema;
		}
		// Any non-zero result code yields null instead of a Cinema.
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
