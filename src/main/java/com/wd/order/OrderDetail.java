/*
 * Loads the full details of one order for the logged-in user and maps the reply's data object onto
 * an OrderInfo. Without a stored user id, it opens the login screen and finishes the calling
 * activity instead of sending the request. Most fields are read with getString or getInt, so a
 * missing one throws JSONException; price is read leniently, and the order phone is set only when
 * present. Errors and results go unchanged to the caller's DataCallback.
 */
package com.wd.order;

import android.app.Activity;
import android.util.Log;

import com.wd.model.OrderInfo;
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

public final class OrderDetail extends BaseRequest implements RequestCallback {

	private DataCallback callback;

	public OrderDetail(Activity activity, String orderid, DataCallback callback) {
		String userid = AppPrefs.getString("userId");

		if(null != userid && userid.length()>0){
			
			
			String remoteUrl = CommonUtils.getHomeUrl() + "/order/orderdetail/";
			this.callback = callback;
			Map<String, String> params = new HashMap<String, String>();
			params.put("userid", userid);
			params.put("orderid", orderid);

			Log.e("wd", "订单详情" + remoteUrl + params);
			execute(activity, OrderDetail.this, remoteUrl, params);
		}else{
			ActivityNavigator.startLoginActivity(activity);
			// Unlike the other requests here, this one also finishes the calling activity, so
			// callers must not rely on it staying open after the constructor returns.
			activity.finish();
		}
	}

	@Override
	public Object parseResponse(JSONObject jsonObject) throws JSONException {
		
		// Stays null when resultCode is nonzero, which is what the method then returns.
		OrderInfo orderDetail = null;
		if (resultCode == 0) {
			Log.e("wd", "订单详情返回数据"+jsonObject.toString());
			
			JSONObject orderinfo = jsonObject.getJSONObject("data");

			Log.e("wd", "this Order is:" + jsonObject.toString());

			orderDetail = new OrderInfo();

			orderDetail.setMovieId(orderinfo.getString("movieid"));
			orderDetail.setMovieName(orderinfo.getString("moviename"));
			orderDetail.setCinemaName(orderinfo.getString("cinemaname"));
			orderDetail.setMovieTime(orderinfo.getString("movietime"));
			orderDetail.setHallName(orderinfo.getString("hallname"));
			orderDetail.setTotalPrice(orderinfo.getString("totalprice"));
			// price (one ticket) is optional; without it the unit price shows empty.
			orderDetail.setPrice(orderinfo.optString("price"));
			orderDetail.setSeats(orderinfo.getString("seats"));
			
			// The status comes from the orderidstatus key and must be an integer, or getInt throws
			// JSONException.
			orderDetail.setOrderStatus(orderinfo.getInt("orderidstatus"));
			orderDetail.setOrderNum(orderinfo.getString("ordernum"));
			orderDetail.setOrderTime(orderinfo.getString("ordertime"));
			// isNull is true both when orderphone is missing and when it is JSON null; in either
			// case setOrderPhone is not called.
			if(!orderinfo.isNull("orderphone")){
				orderDetail.setOrderPhone(orderinfo.getString("orderphone"));
			}
			orderDetail.setBalanceInfo(orderinfo.getString("balanceinfo"));

		}

		

		return orderDetail;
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
