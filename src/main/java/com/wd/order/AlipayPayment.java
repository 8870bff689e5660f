/*
 * Requests payment details for one order from the Alipay payment endpoint and turns a successful
 * reply into an OrderInfo that holds only the pay order id and notify URL. The constructor builds
 * the URL and the single orderid parameter, then starts the request at once through the base
 * request, passing itself as the RequestCallback. Errors and results go unchanged to the caller's
 * DataCallback.
 */
package com.wd.order;

import android.app.Activity;
import android.util.Log;

import com.wd.model.OrderInfo;
import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlipayPayment extends BaseRequest implements RequestCallback {

	private DataCallback callback;

	public AlipayPayment(Activity activity, String orderId, DataCallback callback) {
		String remoteUrl = CommonUtils.getHomeUrl() + "/pay/alipay/";
		// The callback is stored before execute, so it is already set when onError or onSuccess
		// runs.
		this.callback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderId);
		Log.e("wd","支付请求："+remoteUrl+params);
		execute(activity, AlipayPayment.this, remoteUrl, params);
	}

	@Override
	public Object parseResponse(JSONObject jsonObject) throws JSONException {
		// resultCode is a field of the base request; any nonzero value yields null instead of an
		// OrderInfo.
		if(resultCode == 0){
			Log.e("wd","支付返回"+jsonObject.toString());
			JSONObject jsonData = jsonObject.getJSONObject("data");
			OrderInfo alipay=new OrderInfo();
			// getString throws JSONException when payorderid or notifyurl is missing, so both are
			// required inside data.
			alipay.setPayOrderId(jsonData.getString("payorderid"));
			alipay.setNotifyUrl(jsonData.getString("notifyurl"));
			
			return alipay;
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
