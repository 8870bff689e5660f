/*
 * Registers a phone number with password, verification code and function value, and returns the
 * new user id. On a zero result code with a non-null data object, parseResponse saves the id to
 * AppPrefs at once and returns it; otherwise it returns null. Results and errors go to the
 * DataCallback.
 */
package com.wd.user.request;

import android.content.Context;

import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册请求
 * 
 */
public final class RegisterRequest extends BaseRequest implements RequestCallback {
	
	private DataCallback callback;
	
	public RegisterRequest(final Context context,String phoneNo,String password,String code,String func,final DataCallback callback) {
		
		String urlString = CommonUtils.getHomeUrl() + "/user/register/";  
		this.callback = callback;
		Map<String, String> data = new HashMap<String, String>();
		data.put("phone", phoneNo);
		data.put("password", password);
		data.put("code", code);
		data.put("func", func);
		this.execute(context, this, urlString, data);
	}
	
	@Override
	public final Object parseResponse(final JSONObject json) throws JSONException {
	    String userId = null;
	    if (this.resultCode == 0) {
	    	// isNull is true for a missing key or a JSON null, so such a response leaves userId
	    	// null instead of throwing.
	    	if(!json.isNull("data")){
	    		JSONObject object = json.getJSONObject("data");
	    		userId = object.getString("userid");
	    		// Stored during parsing on the background thread, not in saveData, which does
	    		// nothing here.
	    		AppPrefs.putString("userId", userId);
	    	}
	    }
	    return userId;
	}

	@Override
	public void saveData(Object data) {
		
	}
	@Override
	public void onStart() {
		
	}
	@Override
	public void onSuccess(Object data) {
		callback.onSuccess(data);
	}
	@Override
	public boolean onError(String reason) {
		callback.onError(reason);
		return false;
	}
	@Override
	public boolean shouldRetry() {
		return false;
	}
}
