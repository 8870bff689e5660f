/*
 * Sends a phone number to attach to an existing order, posting phone and orderid to the orderphone
 * endpoint. No login check is made, and parseResponse only logs the reply, so the DataCallback
 * hears of failure through onError and of completion through onSuccess.
 */
package com.wd.order;

import android.app.Activity;
import android.util.Log;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class OrderPhone extends BaseRequest implements RequestCallback {

	private DataCallback callback;

	public OrderPhone(Activity activity, String orderid, String phone, DataCallback callback) {
		String remoteUrl = CommonUtils.getHomeUrl() + "/order/orderphone/";
		this.callback = callback;
		Map<String, String> params = new HashMap<String, String>();
		// The phone value is sent exactly as given, with no format check before the request.
		params.put("phone", phone);
		params.put("orderid", orderid);

		Log.e("wd", "this Order is:" + remoteUrl + params);

		execute(activity, OrderPhone.this, remoteUrl, params);
	}

	/**
	 * The response is logged and discarded, so success delivers null to the callback whatever
	 * resultCode holds.
	 */
	@Override
	public Object parseResponse(JSONObject jsonObject) {

		Log.e("wd", "this Order is:" + jsonObject.toString());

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
