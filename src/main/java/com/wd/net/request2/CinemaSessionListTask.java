/*
 * For one movie, fetches the cinemas near the device's last known location and in the current city
 * code, with each cinema's sessions and a list of advertisements, and returns them in a
 * CinemaListResult. The constructor builds the paged query with 20 per page and starts it at once.
 * parseResponse builds the result only when the inherited resultCode is 0 and returns null
 * otherwise. Here onError returns true, and silent is cleared before the request runs.
 */
package com.wd.net.request2;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.CommonUtils;
import com.wd.model.Advertisement;
import com.wd.model.Cinema;
import com.wd.model.CinemaListResult;
import com.wd.model.MovieSession;
import com.wd.net.DataCallback;
import com.wd.view.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电影详情->电影场次列表
 *
 */
public final class CinemaSessionListTask extends BaseRequest implements RequestCallback {

	/**
	 * The caller's receiver; onSuccess and onError forward to it.
	 */
	private DataCallback callback;
	
	public CinemaSessionListTask(Context context, String movieId, int page, DataCallback callback) {
		super();
		String url = CommonUtils.getHomeUrl()+"/movie/cinemalist/";
		this.callback = callback;
		// Set before execute is called, so the value is already in place when the request starts.
		silent = false; 
		Map<String, String> map = new HashMap<String, String>();
		Location loc = CommonUtils.getLastLocation();
		map.put("longitude", loc.getLongitude()+"");
		map.put("latitude", loc.getLatitude()+"");
		// The city code is read from ActivityNavigator each time the task is built.
		map.put("citycode", ActivityNavigator.createCityInfo().getCityCode());
		map.put("movieid", movieId);
		map.put("count", "20");
		map.put("page", page+"");

		Log.e("wd", "场次列表："+url+map);
		execute(context, this, url, map);
	}

	@Override
	public final void saveData(Object object) {
	}

	@Override
	public final boolean onError(String error) {
		callback.onError(error);
		// Returns true, like MovieListTask; every other task in this package returns false.
		return true;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final Object parseResponse(JSONObject data) throws JSONException {
		if (resultCode == 0) {
			Log.e("wd", "场次列表返回数据："+data);
			JSONObject jsonObj = data.getJSONObject("data");
			CinemaListResult result = new CinemaListResult();
			JSONArray cinemaList = jsonObj.getJSONArray("cinemalist");
			List<Cinema> cinemas = new ArrayList<Cinema>();
			for (int i = 0; i < cinemaList.length(); i++) {
				JSONObject jobj = (JSONObject) cinemaList.opt(i);
				Cinema cinema = new Cinema();
				cinema.setId(jobj.getString("cinemaid"));
				cinema.setName(jobj.getString("cinemaname"));
				cinema.setAddress(jobj.getString("cinemaaddress"));
				cinema.setAvgPrice(jobj.getString("avgprice"));
				// "km" is appended to the raw value, so "1.2" becomes "1.2km"; the search task
				// leaves it bare.
				cinema.setDistance(jobj.getString("distance")+"km");
				cinema.setScreenType(jobj.getString("screentype"));
				cinema.setImgUrl(jobj.getString("cinemaimgurl"));
				// A cinema whose sessionlist is missing or null gets no sessions set at all, not
				// an empty list.
				if (!jobj.isNull("sessionlist")) {
					JSONArray sessions = jobj.getJSONArray("sessionlist");
					List<MovieSession> shows = new ArrayList<MovieSession>();
					for (int k = 0; k < sessions.length(); k++) {
						JSONObject session = (JSONObject) sessions.opt(k);
						MovieSession show = new MovieSession();
						show.setSessionId(session.getString("sessionid"));
						show.setDate(session.getString("showdate"));
						show.setStartTime(session.getString("starttime"));
						show.setEndTime(session.getString("endtime"));
						// The price is read as a double and narrowed to float, so a number and a
						// numeric string both work; 35.5 becomes 35.5f.
						show.setPrice((float)session.getDouble("price"));
						// The movie name is taken from each session, and these sessions get no
						// movie id.
						show.setMovieName(session.getString("moviename"));
						shows.add(show);
					}
					cinema.setSessions(shows);
				}
				cinemas.add(cinema);
			}
			result.setCinemas(cinemas);

	
			// adletlist is required: if it is absent, the whole parse throws even though the
			// cinemas were already read.
			JSONArray adList = jsonObj.getJSONArray("adletlist");
			List<Advertisement> advers = new ArrayList<Advertisement>();
			for (int i = 0; i < adList.length(); i++) {
				JSONObject jobj = (JSONObject) adList.opt(i);
				Advertisement item = new Advertisement();
				item.setAdletId(jobj.getString("adletid"));
				item.setName(jobj.getString("adletname"));
				item.setImageUrl(jobj.getString("adletimgurl"));
				item.setUrl(jobj.getString("adleturl"));
				advers.add(item);
			}
			result.setAdvertisements(advers);
			return result;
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
