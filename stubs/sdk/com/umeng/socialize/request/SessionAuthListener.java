/*
 * Stand-in for the share SDK's SessionAuthListener: hears the sign-in of an AuthSession, keeps its
 * values in the session, stores the uid and has the platform account bound with the SDK's server
 * (AuthResultTask), which reports through UserInfoSaveListener to AppKeyUploadListener.
 */
package com.umeng.socialize.request;

import android.os.Bundle;

import com.umeng.socialize.bean.BindInfo;
import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.callback.AuthListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.utils.OauthHelper;

final class SessionAuthListener implements AuthListener {

    final AuthSession owner;

    SessionAuthListener(AuthSession session) {
        this.owner = session;
    }

    @Override
    public void onStart(SharePlatform platform) {
        if (owner.listener != null) {
            owner.listener.onStart(owner.platform);
        }
    }

    @Override
    public void onComplete(Bundle value, SharePlatform platform) {
        owner.extras = value;
        BindInfo bind = new BindInfo();
        bind.platformName = owner.platform.toString();
        bind.uid = value.getString("uid");
        OauthHelper.saveUid(owner.activity, owner.platform, bind.uid);
        new AuthResultTask(owner.owner, new UserInfoSaveListener(owner.owner,
                new AppKeyUploadListener(owner), bind, owner.activity), owner.activity, bind).execute();
    }

    @Override
    public void onError(SocializeException e, SharePlatform platform) {
        if (owner.listener != null) {
            owner.listener.onError(e, owner.platform);
        }
    }

    @Override
    public void onCancel(SharePlatform platform) {
        if (owner.listener != null) {
            owner.listener.onCancel(owner.platform);
        }
    }
}
