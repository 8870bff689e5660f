/*
 * Submits a new ticket order for one screening and yields the server's new order id as a String.
 * The constructor sends the stored user id, the movie, cinema and session ids, the online-support
 * mode, the seat description and the seat count; when no user id is stored, it opens the login
 * screen instead. Errors and the order id go to the caller's DataCallback.
 */
package com.wd.order;

import android.app.Activity;
import android.util.Log;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;
import com.wd.view.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderSubmit extends BaseRequest implements RequestCallback {

	private DataCallback callback;

	public OrderSubmit(Activity activity, String sessionid, String movieid,
			String cinemaid, int onlinesupport, String seats, int seatcount,
			DataCallback callback) {
		
		String userid = AppPrefs.getString("userId");

		if(null != userid && userid.length()>0){
			String remoteUrl = CommonUtils.getHomeUrl() + "/order/ordersubmit/";
			this.callback = callback;
			Map<String, String> params = new HashMap<String, String>();
			params.put("userid", AppPrefs.getString("userId"));
			params.put("movieid", movieid);
			params.put("cinemaid", cinemaid);
			params.put("sessionid", sessionid);
			// Both int arguments are sent as decimal strings; for example, seatcount 2 becomes
			// "2", while seats is passed through as seatinfo.
			params.put("onlinesupport", onlinesupport + "");
			params.put("seatinfo", seats);
			params.put("seatcount", seatcount + "");

			Log.e("wd", "sumbit order：" + remoteUrl + params);

			execute(activity, OrderSubmit.this, remoteUrl, params);
		}else{
			ActivityNavigator.startLoginActivity(activity);
		}
	}

	@Override
	public Object parseResponse(JSONObject jsonObject) throws JSONException {
		
		if (resultCode == 0) {
			Log.e("wd", "提交订单返回数据"+jsonObject.toString());
			
			JSONObject data = jsonObject.getJSONObject("data");

			// A missing orderid inside data throws JSONException instead of returning null.
			return data.getString("orderid");
		}
		return null;
	}

	@Override
	public void saveData(Object obj) {

	}

	@Override
	public boolean onError(String errorMsg) {
		// The callback runs before the error message is logged.
		callback.onError(errorMsg);
		Log.e("wd", "错误信息" + errorMsg);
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
