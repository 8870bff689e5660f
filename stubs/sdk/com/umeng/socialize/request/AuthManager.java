/*
 * Stand-in for the share SDK's AuthManager: the sign-in service of a controller. The SDK vendor's
 * sign-in and bind services are not rebuilt: they answer as not available.
 */
package com.umeng.socialize.request;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.BindInfo;
import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.callback.AuthListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.net.base.SocializeConstants;

import java.util.Map;

final class AuthManager {

    final SocializeEntity entity;
    final String tag = AuthManager.class.getName();
    /** App secrets by platform name; the app gives none, so there is no map. */
    Map<String, String> appSecrets;

    AuthManager(SocializeEntity entity) {
        this.entity = entity;
    }

    void authorize(Context context, SharePlatform platform, AuthListener listener) {
        if (listener != null) {
            listener.onError(new SocializeException(SocializeConstants.NOT_AVAILABLE,
                    "sign-in not available"), platform);
        }
    }

    /** App keys are given to the SDK by the app, and this app gives none. */
    static boolean hasAppKey(SharePlatform platform) {
        return false;
    }

    static void retryAuth(AuthManager owner, Activity activity, SharePlatform platform, AuthListener listener) {
        owner.authorize(activity, platform, listener);
    }

    Integer requestBind(Context context, BindInfo bindInfo) {
        return SocializeConstants.NOT_AVAILABLE;
    }
}
