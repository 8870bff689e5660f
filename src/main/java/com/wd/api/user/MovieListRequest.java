/*
 * Fetches one page of the stored user's want-to-see movies, asking for 20 per page. parseResponse
 * turns each entry of data.list into a Movie with id, name, image URL and show time, and the list
 * or any error is passed to the DataCallback. Nothing is saved locally and requests are not
 * retried.
 */
package com.wd.api.user;

import android.content.Context;
import android.util.Log;

import com.wd.net.DataCallback;
import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.model.Movie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口.用户想看电影列表
 */

public final class MovieListRequest extends BaseRequest implements
		RequestCallback {
	private DataCallback callback;

	public MovieListRequest(Context context, int page, DataCallback callback) {
		String url = CommonUtils.getHomeUrl() + "/movie/mymovielist/";
		this.callback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", AppPrefs.getString("userId"));
		params.put("count", "20");
		// The page number is sent as text; page 2 becomes "2". The page size stays fixed at "20".
		params.put("page", page + "");
		Log.e("wd", "this url=====>>>" + url + params);
		execute(context, this, url, params);
	}

	@Override
	public Object parseResponse(JSONObject json) throws JSONException {
		// A non-zero resultCode gives null, not an empty list, so callers have to handle both.
		if (resultCode == 0) {
			Log.e("wd","this movie want to see "+json.toString());
			JSONObject dataobj = json.getJSONObject("data");
			JSONArray jsonArray = dataobj.getJSONArray("list");
			List<Movie> list = new ArrayList<Movie>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// A non-object entry, such as a JSON null, makes this cast throw
				// ClassCastException.
				JSONObject object = (JSONObject) jsonArray.opt(i);
				Movie movie = new Movie();
				// Every field is read with getString, so one entry missing a key throws
				// JSONException and the whole page is lost.
				movie.setId(object.getString("movieid"));
				movie.setName(object.getString("moviename"));
				movie.setImageUrl(object.getString("movieimgurl"));
				movie.setTime(object.getString("showtime"));
				list.add(movie);
			}
			// An empty "list" returns an empty list, which is different from the null returned for
			// a non-zero resultCode.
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
		// Errors are forwarded, and false is returned with no retry.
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
