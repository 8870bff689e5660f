/*
 * Asks the server to cancel the seats held for one order, sending only the orderid to the
 * cancelseat endpoint. The reply body is ignored, and errors and completion go straight to the
 * caller's DataCallback; nothing is saved and no retry is requested.
 */
package com.wd.order;

import android.app.Activity;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class CancelSeat extends BaseRequest implements RequestCallback {

	private DataCallback callback;

	/**
	 * There is no login check here, unlike the seat, list and submit requests: the order id alone
	 * is sent.
	 */
	public CancelSeat(Activity activity, String orderId, DataCallback callback) {
		String remoteUrl = CommonUtils.getHomeUrl() + "/order/cancelseat/";
		this.callback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderId);

		execute(activity, CancelSeat.this, remoteUrl, params);
	}

	@Override
	public Object parseResponse(JSONObject jsonObject) {
		// Always null, so the caller's onSuccess receives null on success and only learns that
		// the call finished.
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
