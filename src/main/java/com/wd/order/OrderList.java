/*
 * Fetches one page of the logged-in user's orders, filtered by status, and builds an
 * OrderListResult holding the count of orders awaiting payment and a list of OrderInfo summaries.
 * The constructor sends the stored user id, the status, the page number and a fixed page size of
 * 20, or opens the login screen when no user id is stored. Each list entry supplies movie, cinema,
 * time, image URL, order id and ticket count. Errors and results go unchanged to the caller's
 * DataCallback.
 */
package com.wd.order;

import android.app.Activity;
import android.util.Log;

import com.wd.model.OrderInfo;
import com.wd.model.OrderListResult;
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

public final class OrderList extends BaseRequest implements RequestCallback {

	private DataCallback callback;

	public OrderList(Activity activity, int orderstatus, int page, DataCallback callback) {
		String userid = AppPrefs.getString("userId");

		if(null != userid && userid.length()>0){
			
			String remoteUrl = CommonUtils.getHomeUrl() + "/order/orderlist/";
			this.callback = callback;
			Map<String, String> params = new HashMap<String, String>();
			params.put("userid", AppPrefs.getString("userId"));
			// The int arguments are sent as decimal strings; for example, status 1 and page 2
			// become "1" and "2".
			params.put("orderstatus", orderstatus + "");
			// The page size is the same 20 on every call; callers choose only the page number.
			params.put("count", "20");
			params.put("page", page + "");

			execute(activity, OrderList.this, remoteUrl, params);
			Log.e("wd", "请求参数" + remoteUrl + params);
		}else{
			ActivityNavigator.startLoginActivity(activity);
		}
	}

	@Override
	public Object parseResponse(JSONObject jsonObject) throws JSONException {
		if (resultCode == 0) {
			JSONObject jsonData = jsonObject.getJSONObject("data");

			Log.e("wd", "获取的json" + jsonObject.toString());

			OrderListResult orderListResult = new OrderListResult();
			// topayordercount is read with getInt and is required even when the list is empty.
			orderListResult.setToPayOrderCount(jsonData.getInt("topayordercount"));
			List<OrderInfo> orderList = new ArrayList<OrderInfo>();

			// When list is missing or null, the result still gets an empty, non-null orders list
			// rather than null.
			if (!jsonData.isNull("list")) {
				JSONArray orderinfos = jsonData.getJSONArray("list");
				JSONObject orderinfo;
				OrderInfo orderDetail;
				for (int i = 0; i < orderinfos.length(); i++) {
					orderinfo = (JSONObject) orderinfos.opt(i);
					orderDetail = new OrderInfo();

					orderDetail.setMovieId(orderinfo.getString("movieid"));
					orderDetail.setMovieName(orderinfo.getString("moviename"));
					orderDetail.setCinemaName(orderinfo.getString("cinemaname"));
					orderDetail.setMovieTime(orderinfo.getString("movietime"));
					orderDetail.setImageUrl(orderinfo.getString("imageurl"));
					orderDetail.setOrderId(orderinfo.getString("orderid"));
					orderDetail.setTicketCount(orderinfo.getInt("ticketcount"));

					orderList.add(orderDetail);
				}
			}

			Log.e("wd", "this list>>>>" + orderList.toString());

			orderListResult.setOrders(orderList);
			System.out.println("设置成功" + orderList + "+++++" + orderListResult);

			return orderListResult;
		}
		// Any nonzero resultCode returns null rather than an empty result.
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
