/*
 * Sends the user's feedback text to the server and reports the outcome through the DataCallback.
 * The constructor starts the request at once. parseResponse only logs the reply and returns null,
 * so no parsed data is produced.
 */
package com.wd.api.user;

import android.content.Context;
import android.util.Log;

import com.wd.net.DataCallback;
import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 接口.用户反馈接口
 */

public final class FeedbackRequest extends BaseRequest implements RequestCallback {
    private DataCallback callback;

    /**
     * Sends the feedback text with user, version and device data; "citycode" is always empty.
     */
    public FeedbackRequest(Context context, String content, DataCallback callback) {
        String url = CommonUtils.getHomeUrl() + "/set/feedback/";
        this.callback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AppPrefs.getString("userId"));
        params.put("version", CommonUtils.getAppVersion());
        params.put("devicetype", "1002");
        params.put("citycode", "");
        // The text is put in as given; a null content becomes a null map value, since HashMap
        // accepts nulls.
        params.put("content", content);
        execute(context, this, url, params);
        // This log line runs after execute, so it records parameters of a request already started.
        Log.e("wd","请求参数"+url+params);
    }

    @Override
    public Object parseResponse(JSONObject json) {
        Log.e("wd","返回参数："+json.toString());
        return null;
    }

    @Override
    public void saveData(Object data) {
    }

    @Override
    public boolean onError(String error) {
        callback.onError(error);
        // Errors are forwarded with no retry.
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
