/*
 * Searches cinemas by keyword near the device's last known location, one page of 20 at a time, and
 * turns the reply into a CinemaListResult. Creating the task starts the request. parseResponse
 * fills the result only when the inherited resultCode is 0, and the callbacks forward to the
 * caller's DataCallback.
 */
package com.wd.net.request2;

import android.content.Context;
import android.location.Location;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.CommonUtils;
import com.wd.model.Cinema;
import com.wd.model.CinemaListResult;
import com.wd.net.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CinemaSearchTask extends BaseRequest implements RequestCallback {

	private DataCallback callback;
	
	public CinemaSearchTask(Context context, String key, int page, DataCallback callback) {
		super();
		String url = CommonUtils.getHomeUrl()+"/movie/cinemasearch/";
		this.callback = callback;
		Map<String, String> map = new HashMap<String, String>();
		map.put("keyword", key);
		Location loc = CommonUtils.getLastLocation();
		// Coordinates are sent as text through string concatenation, so a longitude of 116.4
		// becomes "116.4".
		map.put("longitude", loc.getLongitude()+"");
		map.put("latitude", loc.getLatitude()+"");
		// The page size is fixed at 20, and only the page number changes between calls.
		map.put("count", "20");
		map.put("page", page+"");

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
			JSONObject jsonObj = data.getJSONObject("data");
			CinemaListResult result = new CinemaListResult();
			List<Cinema> cinemas = new ArrayList<Cinema>();
			// isNull is true both for an absent key and for a JSON null, so either case gives an
			// empty cinema list instead of an exception.
			if (!jsonObj.isNull("list")) {
				JSONArray cinemaList = jsonObj.getJSONArray("list");
				for (int i = 0; i < cinemaList.length(); i++) {
					JSONObject jobj = (JSONObject) cinemaList.opt(i);
					Cinema cinema = new Cinema();
					cinema.setId(jobj.getString("cinemaid"));
					cinema.setName(jobj.getString("cinemaname"));
					cinema.setAddress(jobj.getString("cinemaaddress"));
					cinema.setAvgPrice(jobj.getString("avgprice"));
					// Distance is kept exactly as received; the session list task appends "km"
					// instead.
					cinema.setDistance(jobj.getString("distance"));
					cinema.setScreenType(jobj.getString("screentype"));
					cinema.setImgUrl(jobj.getString("cinemaimgurl"));
					cinemas.add(cinema);
				}
			}
			result.setCinemas(cinemas);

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
