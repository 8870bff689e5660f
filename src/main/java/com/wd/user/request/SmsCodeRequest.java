/*
 * Asks the server to send a verification code to a phone number. The channel is sent as the func
 * parameter in decimal; for example, 1 becomes func=1. The response is only logged, and
 * parseResponse returns null.
 */
package com.wd.user.request;

import android.content.Context;
import android.util.Log;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 验证码请求
 * 
 */
public final class SmsCodeRequest extends BaseRequest implements RequestCallback {
	
	private DataCallback callback;
	
	public SmsCodeRequest(final Context context,int channel,String phoneNo,final DataCallback callback) {
		String urlString = CommonUtils.getHomeUrl() + "/user/code/";  
		this.callback = callback;
		Map<String, String> data = new HashMap<String, String>();
		data.put("phone", phoneNo);
		data.put("func", channel + "");
		Log.e("wd", "获取验证码：" +  urlString + data);
		this.execute(context, this, urlString, data);
	}
	
	@Override
	public final Object parseResponse(final JSONObject json) {
		Log.e("wd", "验证码：" + json.toString());
		return null;
	}
	@Override
	public void saveData(Object data) {
		
	}
	@Override
	public boolean onError(String reason) {
		callback.onError(reason);
		// Forwards the reason and returns false, as do the other requests.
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
