/*
 * Holds an SsoAuthDialog and the activity it belongs to, as a DialogListener that adds no behavior
 * of its own.
 */
package com.umeng.socialize.request;

import android.app.Activity;

import com.umeng.socialize.request.listener.DialogListener;

final class AuthDialogBase extends DialogListener {
    final Activity activity;
    final SsoAuthDialog owner;

    AuthDialogBase(SsoAuthDialog dialog, Activity activity) {
        owner = dialog;
        this.activity = activity;
    }
}
