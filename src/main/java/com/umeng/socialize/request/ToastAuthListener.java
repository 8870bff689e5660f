/*
 * Wraps an auth listener so that a long toast asks the user to retry when auth fails. The toast
 * shows on any error, and on completion when the bundle has no uid. Each callback is then
 * forwarded to the wrapped listener if one was given.
 */
package com.umeng.socialize.request;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.callback.AuthListener;

final class ToastAuthListener implements AuthListener {
    final AuthListener listener;
    Context context;
    final Activity activity;
    final AuthManager owner;

    ToastAuthListener(AuthManager authManager, Activity activity, AuthListener listener) {
        this.owner = authManager;
        this.activity = activity;
        this.listener = listener;
        // The toasts use the application context, read once from the activity here, so the
        // activity must be non-null at construction.
        this.context = this.activity.getApplicationContext();
    }

    @Override
    public final void onStart(SharePlatform platform) {
        if (this.listener != null)
            this.listener.onStart(platform);
    }

    @Override
    public final void onError(SocializeException exception, SharePlatform platform) {
        // The toast shows before the error is forwarded.
        Toast.makeText(this.context, "授权失败,请重试！", Toast.LENGTH_LONG).show();

        if (this.listener != null)
            this.listener.onError(exception, platform);
    }

    @Override
    public final void onComplete(Bundle value, final SharePlatform platform) {
        // A missing or empty uid counts as a failure for the toast only. The listener still
        // receives onComplete with the same bundle.
        if (TextUtils.isEmpty(value.getString("uid"))) {
            Toast.makeText(this.context, "授权失败,请重试！", Toast.LENGTH_LONG).show();
        }

        if (this.listener != null) {
            this.listener.onComplete(value, platform);
        }
    }

    @Override
    public final void onCancel(SharePlatform platform) {
        if (this.listener != null)
            this.listener.onCancel(platform);
    }
}
