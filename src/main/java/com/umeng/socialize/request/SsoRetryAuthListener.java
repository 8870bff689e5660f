/*
 * Forwards start, completion and cancel unchanged to the wrapped listener and gives failed SSO
 * auth one retry. On the first error the retried flag becomes true, and AuthManager.retryAuth runs
 * with this same listener. A second error flips the flag back to false and is passed on. On
 * platforms where isSsoOnly is true, the first error is passed on with no retry.
 */
package com.umeng.socialize.request;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.callback.AuthListener;
import com.umeng.socialize.utils.LogUtil;

final class SsoRetryAuthListener implements AuthListener {
    final Activity activity;
    final AuthListener listener;
    private boolean retried;
    final AuthManager owner;

    SsoRetryAuthListener(AuthManager authManager, AuthListener listener, Activity activity) {
        this.owner = authManager;
        this.listener = listener;
        this.activity = activity;
        this.retried = false;
    }

    @Override
    public final void onStart(SharePlatform platform) {
        this.listener.onStart(platform);
    }

    @Override
    public final void onComplete(Bundle bundle, SharePlatform platform) {
        this.listener.onComplete(bundle, platform);
    }

    @Override
    public final void onCancel(SharePlatform platform) {
        this.listener.onCancel(platform);
    }


    @Override
    public final void onError(SocializeException exception, SharePlatform platform) {
        LogUtil.error("com.umeng.socialize", "do auth by sso failed." + exception.toString());
        LogUtil.error(this.owner.tag, "", exception);
        // Trace: error 1 sets true and retries, error 2 sets false and forwards, and a further
        // error would set true and retry again.
        this.retried = !this.retried;

        // after the first failure, retry once unless the platform allows no fallback
        if(!this.retried || platform.isSsoOnly()){
            this.listener.onError(exception, platform);
        }else {
            AuthManager.retryAuth(this.owner, this.activity, platform, this);
        }

    }

}
