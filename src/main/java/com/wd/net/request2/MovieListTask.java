/*
 * Loads one page of movies of a given type near the device's last known location and in the
 * current city code, together with an advertisement list, and puts them into a MovieListResult.
 * The constructor builds the query with a fixed page size of 20 and starts the request.
 * parseResponse maps the reply only when the inherited resultCode is 0 and returns null otherwise.
 * Results and errors are forwarded to the caller's DataCallback.
 */
package com.wd.net.request2;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.CommonUtils;
import com.wd.model.Advertisement;
import com.wd.model.Movie;
import com.wd.model.MovieListResult;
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
 * 电影首页电影列表
 *
 */
public final class MovieListTask extends BaseRequest implements RequestCallback {

	private DataCallback callback;
	
	public MovieListTask(Context context, int type, int page, DataCallback callback) {
		super();
		String url = CommonUtils.getHomeUrl()+"/movie/movielist/";
		this.callback = callback;
		silent = false;
		Map<String, String> map = new HashMap<String, String>();
		Location loc = CommonUtils.getLastLocation();
		map.put("longitude", loc.getLongitude()+"");
		map.put("latitude", loc.getLatitude()+"");
		map.put("citycode", ActivityNavigator.createCityInfo().getCityCode());
		// type and page are sent as decimal text, so a type of 1 becomes "1".
		map.put("type", type+"");
		map.put("count", "20");
		map.put("page", page+"");

		Log.e("wd", "movie list request  ："+url+map);
		execute(context, this, url, map);
	}

	@Override
	public final void saveData(Object object) {
	}

	@Override
	public final boolean onError(String error) {
		callback.onError(error);
		// Returns true, like the cinema session list task; the other tasks return false.
		return true;
	}

	@Override
	public final void onStart() {
		callback.onError(null);
	}

	@Override
	public final Object parseResponse(JSONObject data) throws JSONException {
		if (resultCode == 0) {
			Log.e("wd", "movie list response  ："+data.toString());
			JSONObject jsonObj = data.getJSONObject("data");
			MovieListResult result = new MovieListResult();
			JSONArray movieList = jsonObj.getJSONArray("movielist");
			List<Movie> movies = new ArrayList<Movie>();
			for (int i = 0; i < movieList.length(); i++) {
				JSONObject jobj = (JSONObject) movieList.opt(i);
				Log.e("wd", "monielist+>>>>>>:"+jobj.toString());
				Movie movie = new Movie();
				movie.setId(jobj.getString("movieid"));
				movie.setName(jobj.getString("moviename"));
				// The key is read exactly as spelled, moviestaring; changing it here would make
				// getString throw for every movie.
				movie.setStarring(jobj.getString("moviestaring"));
				movie.setScore(jobj.getString("score"));
				movie.setSaveCount(jobj.getString("savecount"));
				movie.setImageUrl(jobj.getString("movieimgurl"));
				// showinfo is stored through setTime as a single string.
				movie.setTime(jobj.getString("showinfo"));
				// Unlike in the detail task, tiptype is optional here: a missing or null value is
				// skipped, and "2,5" becomes ["2", "5"].
				if (!jobj.isNull("tiptype")) {
					String tipType = jobj.getString("tiptype");
					if (tipType != null && tipType.length() > 0) {
						movie.setTipTypes(tipType.split(","));
					}
				}
				movies.add(movie);
			}
			result.setMovies(movies);

	
			// adletlist is required: without it the parse throws after the movies were read, so no
			// result is returned.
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
