/*
 * Connects a fetched config map to SSO authorization for one platform. onResult looks up the
 * platform's name as a key in the map. When the key is found, that value becomes the appKey and
 * the matching secret goes into the SsoHandler's params, then authorize starts with a
 * SessionAuthListener. If the map lacks the key and AuthManager knows no app key for the platform,
 * the listener gets an error naming the platform.
 */
package com.umeng.socialize.request;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.callback.AuthListener;
import com.umeng.socialize.callback.DataListener;
import com.umeng.socialize.sso.SsoHandler;

import java.util.Map;

final class AuthSession implements DataListener {
    Bundle extras;
    Activity activity;
    AuthListener appKeyListener;
    SsoHandler authHelper;

    AuthListener listener;
    SharePlatform platform;

    final AuthManager owner;

    public AuthSession(AuthManager authManager, Activity activity, SharePlatform platform, AuthListener listener,
                       SsoHandler authHelper) {
        this.owner = authManager;
        this.platform = platform;
        this.listener = listener;
        this.authHelper = authHelper;
        this.activity = activity;

        // This wrapper around the session is the listener handed to authorize.
        appKeyListener = new SessionAuthListener(this);
    }

    @Override
    public final void onStart() {
        if (this.listener != null)
            this.listener.onStart(this.platform);
    }

    @Override
    public final void onResult(Map<String, Object> value) {
        String platformName = this.platform.toString();
        boolean isMatched = (value != null) && value.containsKey(platformName);

        // the app key comes from the fetched config, or the platform must already have one
        if (isMatched || (AuthManager.hasAppKey(platform))) {
            if (isMatched) {
                String appKey = value.get(platformName).toString();
                // With no secrets map the secret is the empty string, while a map without this
                // platform's entry yields null.
                String appSecret = owner.appSecrets != null ? owner.appSecrets.get(platformName) : "";

                authHelper.params.put("appKey", appKey);
                authHelper.params.put("appSecret", appSecret);

                // The static entity is set only while it is null, so later sessions keep whichever
                // entity was stored first.
                if (SsoHandler.entity == null) {
                    SsoHandler.entity = this.owner.entity;
                }
            }

            authHelper.authorize(activity, this.appKeyListener);

            return;
        } else {
            if (this.listener != null)
                this.listener.onError(new SocializeException("no appkey on " + platformName),
                        this.platform);
            return;
        }
    }
}
