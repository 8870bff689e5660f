/*
 * Stand-in for the share SDK's AuthManager: the sign-in service of a controller. A sign-in tells the
 * caller's listener through ToastAuthListener (a toast on failure) and SsoRetryAuthListener (one
 * retry), fetches the config (ConfigFetchTask) into an AuthSession, which signs in with the
 * platform's app key; the SDK vendor's bind service is the stand-in server of SocializeClient.
 */
package com.umeng.socialize.request;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.BindInfo;
import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.callback.AuthListener;
import com.umeng.socialize.net.base.SocializeClient;
import com.umeng.socialize.sso.SsoHandler;

import java.util.HashMap;
import java.util.Map;

final class AuthManager {

    final SocializeEntity entity;
    final String tag = AuthManager.class.getName();
    /** App secrets by platform name; the app gives none, so there is no map. */
    Map<String, String> appSecrets;
    /**
     * App keys by platform name, as the SDK's config holds them for this app: SINA and QZONE. WEIXIN
     * has none (its key comes only with a WeChat handler, which the app never adds).
     */
    final Map<String, Object> appKeys = new HashMap<String, Object>();

    AuthManager(SocializeEntity entity) {
        this.entity = entity;
        appKeys.put(SharePlatform.SINA.toString(), "sina-app-key");
        appKeys.put(SharePlatform.QZONE.toString(), "qzone-app-key");
    }

    /** The sign-in goes through the platform's app, so the context must be an Activity. */
    void authorize(Context context, SharePlatform platform, AuthListener listener) {
        Activity activity = (Activity) context;
        retryAuth(this, activity, platform, new SsoRetryAuthListener(this,
                new ToastAuthListener(this, activity, listener), activity));
    }

    /** A platform holds a key of its own only through a handler the app adds, and it adds none. */
    static boolean hasAppKey(SharePlatform platform) {
        return false;
    }

    static void retryAuth(AuthManager owner, Activity activity, SharePlatform platform,
            AuthListener listener) {
        AuthSession session = new AuthSession(owner, activity, platform, listener, new SsoHandler());
        new ConfigFetchTask(owner, activity, session, owner.appKeys).execute();
    }

    Integer requestBind(Context context, BindInfo bindInfo) {
        return SocializeClient.answer(context, bindInfo.uid);
    }
}
