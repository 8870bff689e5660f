/*
 * Sends an edit to one review, made up of an operation type, new detail and new score, on behalf
 * of the stored user. The result goes to the DataCallback. parseResponse returns null whatever the
 * reply holds, so callers learn only whether the request succeeded or failed.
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
 * 修改评论
 * 
 */
public final class ModifyReviewRequest extends BaseRequest implements RequestCallback {

    private DataCallback callback;

    /**
     * 
     * @param context
     *            调用者的上下文
     * @param reviewId
     *            评论id
     * @param modifyType
     *            修改操作类型
     * @param reviewDetail
     *            修改详情
     * @param reviewScore
     *            修改分数
     * @param callback
     *            回调
     */
    public ModifyReviewRequest(Context context, String reviewId, int modifyType,
            String reviewDetail, int reviewScore, DataCallback callback) {
        String url = CommonUtils.getHomeUrl() + "/user/modifyreview/";
        this.callback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AppPrefs.getString("userId"));
        params.put("reviewid", reviewId);
        // This key is spelled "modifyType" with a capital T, while ModifyUserInfoRequest sends
        // "modifytype". Keep the exact spelling when editing.
        params.put("modifyType", modifyType + "");
        params.put("reviewdetail", reviewDetail);
        // Integers are turned into strings by concatenation, so a score of 4 is sent as "4".
        params.put("reviewscore", reviewScore + "");
        Log.e("wd", "评分：" + url + params);
        execute(context, this, url, params);
    }

    @Override
    public Object parseResponse(JSONObject json) {
        // resultCode is not checked here; a non-zero code still yields null, the same as success.
        return null;
    }

    @Override
    public void saveData(Object data) {
    }

    @Override
    public boolean onError(String error) {
        callback.onError(error);
        // Errors are forwarded and the request is not retried.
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
