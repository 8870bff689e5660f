/*
 * Fetches the seat map for one screening and turns it into an OnlineSeatResult. The constructor
 * sends the stored user id with the movie, cinema and session ids; when no user id is stored, it
 * opens the login screen and sends nothing. parseResponse returns either just a ticket count, for
 * sessions marked onlinesupport 2 that carry tcount, or the full grid: row and column counts, hall
 * name and one Seat per entry with its status mapped to local codes.
 */
package com.wd.order;

import android.app.Activity;
import android.util.Log;

import com.wd.model.OnlineSeatResult;
import com.wd.model.Seat;
import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;
import com.wd.view.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OnlineSeat extends BaseRequest implements RequestCallback {

	private DataCallback callback;

	public OnlineSeat(Activity activity, String sessionid, String movieid, String cinemaid, DataCallback callback) {
		String userid = AppPrefs.getString("userId");

		// A null or empty user id means not logged in; then no request is made and the
		// DataCallback is never called.
		if(null != userid && userid.length()>0){
			
			String remoteUrl = CommonUtils.getHomeUrl() + "/order/onlineseat/";
			this.callback = callback;
			Map<String, String> params = new HashMap<String, String>();
			params.put("userid", AppPrefs.getString("userId"));
			params.put("movieid", movieid);
			params.put("cinemaid", cinemaid);
			params.put("sessionid", sessionid);

			Log.e("wd", "this--" + remoteUrl + params);

			execute(activity, OnlineSeat.this, remoteUrl, params);
		}else{
			ActivityNavigator.startLoginActivity(activity);
		}
	}

	@Override
	public Object parseResponse(JSONObject jsonObject) throws JSONException {
		if (resultCode == 0) {
			Log.e("wd", "再选请求接口返回" + jsonObject.toString());

			JSONObject
				dataJsonObject = jsonObject.getJSONObject("data");

			OnlineSeatResult onlineSeatResult = new OnlineSeatResult();
			onlineSeatResult.setOnlineSupport(dataJsonObject.getInt("onlinesupport"));

			// Example: data {onlinesupport:2, tcount:3} gives a result with ticket count 3 and no
			// rows, columns or seats; if tcount is null or absent, the code falls through and
			// needs the grid fields.
			if (dataJsonObject.getInt("onlinesupport") == 2 && !dataJsonObject.isNull("tcount")) {
				onlineSeatResult.setTicketCount( dataJsonObject.getInt("tcount"));
				
				return onlineSeatResult;
			}
			onlineSeatResult.setRowNum(dataJsonObject.getInt("rownum"));
			onlineSeatResult.setColNum(dataJsonObject.getInt("colnum"));
			// optString gives an empty string when hallname is missing, while rownum, colnum and
			// seat are required and throw JSONException if absent.
			onlineSeatResult.setHallName(dataJsonObject.optString("hallname"));
			JSONArray seatJsonArray = dataJsonObject.getJSONArray("seat");
			List<Seat> seats = new ArrayList<Seat>();

			JSONObject seatJson;
			Seat seat;
			for (int i = 0; i < seatJsonArray.length(); i++) {
				seatJson = (JSONObject) seatJsonArray.opt(i);
				seat = new Seat();
				// The server's x is the column and y is the row.
				seat.setColumn(seatJson.getInt("x"));
				
				seat.setRow(seatJson.getInt("y"));
				seat.setType(seatJson.getInt("type"));
				seat.setName(seatJson.getString("name"));
				int status = seatJson.getInt("status");
				int seatStatus;
				// map the server's seat status to the local seat status codes
				if(status == 0){
					seatStatus = 5;
				}else if(status == 1){
					seatStatus = 6;
				}else {
					seatStatus = 4;
				}
				
				// Status and initial status start equal; for example, server status 1 becomes 6
				// for both, and any other value, such as 2, becomes 4.
				seat.setStatus(seatStatus);
				seat.setInitialStatus(seatStatus);

				seats.add(seat);
			}

			onlineSeatResult.setSeats(seats);
			return onlineSeatResult;
		}
		return null;
	}

	@Override
	public void saveData(Object obj) {

	}

	@Override
	public boolean onError(String errorMsg) {
		callback.onError(errorMsg);
		return false;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object obj) {
		callback.onSuccess(obj);
	}

	@Override
	public boolean shouldRetry() {
		return false;
	}
}
