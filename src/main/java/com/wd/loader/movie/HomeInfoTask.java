/*
 * Fetches the home screen's combined feed for the device's last known location and city, and turns
 * it into a HomeData for a DataCallback. The constructor builds the query and at once hands itself
 * to the inherited execute as the RequestCallback, so creating the object is what sends the
 * request. parseResponse reads four arrays from the response's data object into the movie,
 * advertisement, news and cinema lists. onSuccess and onError pass whatever the base request
 * delivers straight to the caller's callback. saveData does nothing, so no result is stored, and
 * shouldRetry turns retries off.
 */
package com.wd.loader.movie;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.CommonUtils;
import com.wd.model.Advertisement;
import com.wd.model.Cinema;
import com.wd.model.HomeData;
import com.wd.model.Movie;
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

public final class HomeInfoTask extends BaseRequest implements RequestCallback {
	private DataCallback callback;

	public HomeInfoTask(Context context, DataCallback callback) {
		String URL = CommonUtils.getHomeUrl() + "/home/homeinfo/";
		// Assigned before execute, so the forwarding methods below already have a target if the
		// base request calls back during execute.
		this.callback = callback;

		Map<String, String> params = new HashMap<String, String>();
		// A last known location is required, because its coordinates are read at once and a null
		// result would stop the constructor with a NullPointerException. Each coordinate goes in
		// as a decimal string built with "" + double, so 116.4 becomes "116.4".
		Location location = CommonUtils.getLastLocation();
		params.put("longitude", "" + location.getLongitude());
		params.put("latitude", "" + location.getLatitude());
		params.put("citycode", ActivityNavigator.createCityInfo().getCityCode());

		Log.e("wd", "main  request:" + URL + params);
		// Passing this as the RequestCallback is what lets the base request drive parseResponse,
		// onSuccess and onError below.
		execute(context, this, URL, params);
	}

	@Override
	public boolean onError(String message) {
		// Forwards the message and returns true; the effect of that value is decided by the base
		// request.
		callback.onError(message);
		return true;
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
		// Stays null when resultCode is non-zero, so null is what gets returned in that case.
		HomeData rstData = null;
		// only a zero result code carries data
		if (resultCode == 0) {
			Log.e("wd", "main reponsed :" + response.toString());
			// getJSONObject and getJSONArray throw JSONException for a missing key or a value of
			// the wrong type, so one absent array fails the whole parse rather than giving a
			// partial HomeData.
			JSONObject dataJSON = response.getJSONObject("data");
			rstData = new HomeData();

			JSONArray listJSON = dataJSON.getJSONArray("movielist");

			List<Movie> list = new ArrayList<Movie>();
			int max = listJSON.length();
			for (int i = 0; i < max; i++) {
				// Every key read with getString must be present on each entry, or the loop throws
				// and no list is kept.
				JSONObject childJSON = (JSONObject) listJSON.opt(i);
				Movie item = new Movie();
				item.setId(childJSON.getString("movieid"));
				item.setName(childJSON.getString("moviename"));
				item.setScore(childJSON.getString("score"));
				item.setImageUrl(childJSON.getString("movieimgurl"));
				list.add(item);
			}

			rstData.setMovieList(list);
			// listJSON and max are reused for each later array, and each loop resets max to the
			// new array's length before it iterates.
			listJSON = dataJSON.getJSONArray("adletlist");

			List<Advertisement> adlist = new ArrayList<Advertisement>();
			max = listJSON.length();
			for (int i = 0; i < max; i++) {
				JSONObject childJSON = (JSONObject) listJSON.opt(i);
				Advertisement item = new Advertisement();
				item.setAdletId(childJSON.getString("adletid"));
				item.setName(childJSON.getString("adletname"));
				item.setImageUrl(childJSON.getString("adletimgurl"));
				item.setUrl(childJSON.getString("adleturl"));
				adlist.add(item);
			}

			rstData.setAdvertisements(adlist);

			listJSON = dataJSON.getJSONArray("newslist");

			List<MovieItem> newsList = new ArrayList<MovieItem>();
			max = listJSON.length();
			for (int i = 0; i < max; i++) {
				JSONObject childJSON = (JSONObject) listJSON.opt(i);
				MovieItem item = new MovieItem();
				item.setId(childJSON.getString("newsid"));
				item.setImageUrl(childJSON.getString("newsimgurl"));
				// getInt accepts a number or a numeric string for newstype; any other value throws
				// JSONException.
				item.setType(childJSON.getInt("newstype"));
				item.setTitle(childJSON.getString("newstitle"));
				item.setSummary(childJSON.getString("newsummary"));
				item.setUrl(childJSON.getString("newsurl"));
				newsList.add(item);
			}

			rstData.setMovieItems(newsList);

			listJSON = dataJSON.getJSONArray("cinemalist");

			List<Cinema> clist = new ArrayList<Cinema>();
			max = listJSON.length();
			for (int i = 0; i < max; i++) {
				JSONObject childJSON = (JSONObject) listJSON.opt(i);
				Cinema item = new Cinema();
				item.setId(childJSON.getString("cinemaid"));
				item.setName(childJSON.getString("cinemaname"));
				item.setAddress(childJSON.getString("cinameaddress"));
				item.setImgUrl(childJSON.getString("cinemaimgurl"));
				clist.add(item);
			}
			rstData.setCinemaList(clist);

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
