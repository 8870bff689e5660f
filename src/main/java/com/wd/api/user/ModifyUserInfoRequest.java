/*
 * Changes one profile field of the stored user, chosen by modifyType: nickname, head image or
 * phone. On success it saves the returned profile locally. The constructor adds only the
 * parameters for the chosen type and starts the request; any other type sends nothing.
 * parseResponse builds a UserInfo from "data", calls save() on it and returns it. Results and
 * errors go to the DataCallback.
 */
package com.wd.api.user;

import android.content.Context;
import android.util.Log;

import com.wd.net.DataCallback;
import com.wd.common.net.BaseRequest;
import com.wd.common.net.RequestCallback;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户信息
 * 
 */
public final class ModifyUserInfoRequest extends BaseRequest implements RequestCallback {

    private DataCallback callback;

    /**
     * 
     * @param context
     *            调用者的上下文
     * @param modifyType
     *            请求类型：0、昵称，1、头像，2、手机
     * @param nickname
     *            修改昵称
     * @param headImage
     *            修改头像
     * @param oldPhone
     *            修改手机前，输入原手机号
     * @param code
     *            新手机验证码
     * @param newPhone
     *            修改手机号
     * @param callback
     *            回调
     */
    public ModifyUserInfoRequest(Context context, int modifyType, String nickname, String headImage,
            String oldPhone, String code, String newPhone, DataCallback callback) {
        String url = CommonUtils.getHomeUrl() + "/user/modifyinfo/";
        this.callback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AppPrefs.getString("userId"));
        params.put("devicetype", "1002");
        params.put("modifytype", modifyType+"");
        // Each case adds only its own fields. For example, modifyType 2 sends oldphone, code and
        // newphone, and nickname and headImage are ignored.
        switch (modifyType) {
            // 0、昵称, 1、头像, 2、手机
            case 0:
                params.put("nickname", nickname);
                execute(context, this, url, params);
                break;
            case 1:
                params.put("headimage", headImage);
                execute(context, this, url, params);
                break;
            case 2:
                params.put("oldphone", oldPhone);
                params.put("code", code);
                params.put("newphone", newPhone);
                execute(context, this, url, params);
                break;
            // With an unknown type, execute is never called, so neither callback method of the
            // DataCallback is ever invoked.
            default:
                break;

        }
        // This log line runs for every type, including one that sent no request.
        Log.e("wd","修改："+url);

    }

    @Override
    public Object parseResponse(JSONObject json) throws JSONException {
        if (resultCode == 0) {
            Log.e("wd","修改完成："+json.toString());
            JSONObject jsonObj = json.getJSONObject("data");
            UserInfo ui = new UserInfo();
            // All four fields are read with getString, so a reply missing any of them throws
            // JSONException and nothing is saved.
            ui.setUserId(jsonObj.getString("userid"));
            ui.setNickname(jsonObj.getString("nickname"));
            ui.setHeadUrl(jsonObj.getString("headurl"));
            ui.setPhone(jsonObj.getString("phone"));
            // The profile is saved during parsing, so the local copy is updated even if the
            // caller's callback does nothing with it.
            ui.save();
            return ui;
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
