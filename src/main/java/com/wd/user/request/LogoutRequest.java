/*
 * Sends a logout for the user id stored in AppPrefs. The response body is ignored and parses to
 * null. On success the stored id is cleared before the caller's callback runs. Errors are
 * forwarded and logged.
 */
package com.wd.user.request;

import android.content.Context;
import android.util.Log;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登出请求
 * 
 */
public final class LogoutRequest extends BaseRequest implements RequestCallback {
	
	private DataCallback callback;
	
	public LogoutRequest(final Context context,final DataCallback callback) {
		
		String urlString = CommonUtils.getHomeUrl() + "/user/logout/";  
		this.callback = callback;
		Map<String, String> data = new HashMap<String, String>();
		data.put("userid", AppPrefs.getString("userId"));
		this.execute(context, this, urlString, data);
	}
	
	@Override
	public final Object parseResponse(final JSONObject json) {
	    return null;
	}

	@Override
	public void saveData(Object data) {
		
	}
	@Override
	public void onStart() {
		
	}
	@Override
	public void onSuccess(Object data) {
		// Cleared before notifying, so the callback already sees no stored user.
		AppPrefs.putString("userId", "");
		callback.onSuccess(data);
	}
	@Override
	public boolean onError(String reason) {
		callback.onError(reason);
		Log.e("wd", "请求失败：>>>>"+reason);
		return false;
	}
	@Override
	public boolean shouldRetry() {
		return false;
	}
}
