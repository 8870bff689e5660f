/*
 * Asks the server whether a newer app version exists, sending the stored user id, device type
 * "1002" and the current app version. On a zero resultCode, parseResponse builds a VersionInfo
 * from "data". Only when the update is forced does it also copy the four fields into AppPrefs, so
 * they outlive this response. The result or error then goes to the DataCallback.
 */
package com.wd.api.system;

import android.content.Context;
import android.util.Log;

import com.wd.net.DataCallback;
import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.model.VersionInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新检查
 * 
 */
public final class VersionCheckRequest extends BaseRequest implements RequestCallback {
    private DataCallback callback;

    public VersionCheckRequest(Context context, DataCallback callback) {
        String url = CommonUtils.getHomeUrl() + "/set/checkversion/";
        this.callback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AppPrefs.getString("userId"));
        params.put("devicetype", "1002");
        params.put("version", CommonUtils.getAppVersion());
        // Logs the full URL and parameters, including the user id, at error level.
        Log.e("wd","update checkversion :"+url+params);
        execute(context, this, url, params);
    }

    @Override
    public Object parseResponse(JSONObject json) throws JSONException {
        if (resultCode == 0) {
            Log.e("wd","检查版本接口返回"+json.toString());
            JSONObject jsonObj = json.getJSONObject("data");
            VersionInfo info = new VersionInfo();
            info.setLastVersion(jsonObj.getString("lastversion"));
            info.setDownloadUrl(jsonObj.getString("appurl"));
            info.setDescription(jsonObj.getString("versiondesc"));
            // getInt throws JSONException when "isforced" is missing or not numeric, so the whole
            // check fails.
            info.setIsForced(jsonObj.getInt("isforced"));
            // For a non-forced reply nothing is written, so values saved by an earlier forced
            // reply stay in AppPrefs unchanged.
            if (info.getIsForced() == 1) {
                AppPrefs.putString("lastversion", info.getLastVersion());
                AppPrefs.putString("appurl", info.getDownloadUrl());
                AppPrefs.putString("versiondesc", info.getDescription());
                AppPrefs.putInt("isforced", info.getIsForced());
            }
            return info;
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
        // The error is forwarded, and true is returned.
        return true;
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
