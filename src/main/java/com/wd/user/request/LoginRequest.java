/*
 * Sends a phone and password login and turns a successful response into the user's profile. The
 * constructor starts the request. When the result code is 0, parseResponse builds and saves a
 * UserInfo. saveData, which RequestTask calls right after parsing, then copies its fields into
 * AppPrefs. Success and error go on to the DataCallback.
 */
package com.wd.user.request;

import android.content.Context;
import android.util.Log;

import com.wd.model.UserInfo;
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
 * 登录请求
 * 
 */
public final class LoginRequest extends BaseRequest implements RequestCallback {
	
	private DataCallback callback;
	
	public LoginRequest(final Context context,String phoneNo,String password,final DataCallback callback) {
		
		String urlString = CommonUtils.getHomeUrl() + "/user/login/";  
		this.callback = callback;
		Map<String, String> data = new HashMap<String, String>();
		data.put("phone", phoneNo);
		data.put("password", password);
		data.put("mac", CommonUtils.getMacAddress());
		// The device type is always sent as the fixed value 1002.
		data.put("devicetype", "1002");
		Log.e("wd", "请求参数" +  urlString);
		this.execute(context, this, urlString, data);
	}
	
	@Override
	public final Object parseResponse(final JSONObject json) throws JSONException {
	    UserInfo userInfo = null;
	    // Non-zero result codes give null. The data object must contain all four keys, or a
	    // JSONException is thrown.
	    if (this.resultCode == 0) {
	    	Log.e("wd", "返回参数" +  json.toString());
	    	JSONObject object = json.getJSONObject("data");
	    	 userInfo = new UserInfo();
	    	 userInfo.setUserId(object.getString("userid"));
	    	 userInfo.setNickname(object.getString("nickname"));
	    	 userInfo.setHeadUrl(object.getString("headurl"));
	    	 userInfo.setPhone(object.getString("phone"));
	    	 userInfo.save();
	    }
	    return userInfo;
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
	public void saveData(Object data) {
		//保存用户信息
		if(this.resultCode == 0) {
			UserInfo userInfo = (UserInfo)data;
    		// These keys must match the ones read elsewhere, such as userId, which LogoutRequest
    		// reads.
    		AppPrefs.putString("userId", userInfo.getUserId());
    		AppPrefs.putString("nickname", userInfo.getNickname());
    		AppPrefs.putString("headurl",userInfo.getHeadUrl());
    		AppPrefs.putString("Telephone", userInfo.getPhone());
		}
	}
	@Override
	public boolean shouldRetry() {
		return false;
	}
}
