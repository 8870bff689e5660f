/*
 * Stand-in for the share SDK's SessionAuthListener: hears the sign-in of an AuthSession, keeps its
 * values in the session and then has the platform app key uploaded. The SDK vendor's upload service
 * is not rebuilt, so the upload reports not available through AppKeyUploadListener.
 */
package com.umeng.socialize.request;

import android.os.Bundle;

import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.callback.AuthListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.net.base.SocializeConstants;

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
        new AppKeyUploadListener(owner).onComplete(SocializeConstants.NOT_AVAILABLE, owner.owner.entity);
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
