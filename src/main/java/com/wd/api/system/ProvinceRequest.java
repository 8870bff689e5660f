/*
 * Requests the province list with func "0" and passes the result to a caller-supplied
 * DataCallback. parseResponse turns each entry of data.list into a CityInfo holding the province
 * name and code. onSuccess and onError only forward to that callback. Nothing is saved and
 * requests are not retried.
 */
package com.wd.api.system;

import android.content.Context;

import com.wd.net.DataCallback;
import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.CommonUtils;
import com.wd.model.CityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProvinceRequest extends BaseRequest implements RequestCallback {
	/**
	 * Must be non-null, because onError and onSuccess call it without a check.
	 */
	private DataCallback callback;

	public ProvinceRequest(Context context, DataCallback callback) {
		String url = CommonUtils.getHomeUrl() + "/set/proviceinfo/";
		this.callback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("func", "0");
		execute(context, this, url, params);
	}

	@Override
	public Object parseResponse(JSONObject json) throws JSONException {
		// Any non-zero resultCode yields null instead of a list, so callers can receive null from
		// onSuccess.
		if (resultCode == 0) {
			JSONObject dataObj = json.getJSONObject("data");
			JSONArray jsonArray = dataObj.getJSONArray("list");
			List<CityInfo> cityList = new ArrayList<CityInfo>();
			// An empty "list" yields an empty ArrayList, not null.
			for (int i = 0; i < jsonArray.length(); i++) {
				// A non-object entry, such as a JSON null, makes this cast throw
				// ClassCastException.
				JSONObject object = (JSONObject) jsonArray.opt(i);
				CityInfo info = new CityInfo();
				// Both keys are read with getString, so an entry missing either one throws
				// JSONException and the whole list fails.
				info.setName(object.getString("provicename"));
				info.setCityCode(object.getString("provicecode"));
				cityList.add(info);
			}
			return cityList;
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
		// Errors are forwarded, and false is returned, unlike LaunchAdRequest, which returns true.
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
