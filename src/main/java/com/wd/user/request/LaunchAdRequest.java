/*
 * Requests the launch advertisement from the ads endpoint and turns a successful response into a
 * LaunchAd. Constructing the object starts the request at once. Success and error are passed to
 * the given DataCallback, and no retry is requested.
 */
package com.wd.user.request;

import android.content.Context;
import android.util.Log;

import com.wd.model.LaunchAd;
import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动广告页
 * 
 */
public final class LaunchAdRequest extends BaseRequest implements RequestCallback {

	private DataCallback callback;
	
	public LaunchAdRequest(final Context context,String adId,int  phoneDisplay,final DataCallback callback) {
		String urlString = CommonUtils.getHomeUrl() + "/ads/getlaunchads/";  
		this.callback = callback;
		Map<String, String> data = new HashMap<String, String>();
		data.put("adid", adId);
		// Sent as a decimal string; for example, 2 becomes phonedisplay=2.
		data.put("phonedisplay", phoneDisplay + "");
		Log.e("wd", "请求数据" +  urlString + data);
		this.execute(context, this, urlString, data);
	}
	
	@Override
	public final Object parseResponse(final JSONObject json) throws JSONException {
		LaunchAd launchAd = null;
	    // Only a result code of 0 builds an object; any other code returns null. The data object
	    // must contain newad as an int and adimgurl and adid, or a JSONException is thrown.
	    if (this.resultCode == 0) {
	    	Log.e("wd", "返回参数>>>>>>>" + json.toString());
	    	JSONObject object = json.getJSONObject("data");
	    	 launchAd = new LaunchAd();
	    	 launchAd.setNewAd(object.getInt("newad"));
	    	 launchAd.setImageUrl(object.getString("adimgurl"));
	    	 launchAd.setAdId(object.getString("adid"));
	    }
	    return launchAd;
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
		// Reports the reason to the caller, then returns false.
		return false;
	}
	@Override
	public boolean shouldRetry() {
		return false;
	}
}
