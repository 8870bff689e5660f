/*
 * Handles an OAuth result for SsoAuthDialog, and every callback first dismisses the progress
 * dialog. When completion brings a non-empty uid, the uid is saved and logged. If ssoEnabled is
 * set, the dialog then gets onOauthDone and authorize with that uid. Otherwise the share listener,
 * when present, is registered with the social controller and the stored intent is started.
 */
package com.umeng.socialize.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.callback.AuthListener;
import com.umeng.socialize.callback.ShareResultListener;
import com.umeng.socialize.utils.LogUtil;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.utils.UiUtils;

final class OauthResultListener implements AuthListener {
    final Context context;
    final ProgressDialog progressDialog;

    final SsoAuthDialog owner;
    final Intent intent ;
    final ShareResultListener listener ;

    OauthResultListener(SsoAuthDialog authDialog, ProgressDialog progressDialog, Context context,
                        ShareResultListener listener, Intent intent) {
        this.owner = authDialog;
        this.progressDialog = progressDialog;
        this.context = context;
        this.listener = listener;
        this.intent = intent;
    }


    @Override
    public final void onError(SocializeException e, SharePlatform platform) {
        UiUtils.safeDismiss(this.progressDialog);
    }

    @Override
    public final void onComplete(Bundle value, SharePlatform platform) {
        UiUtils.safeDismiss(this.progressDialog);

        final String uid = value.getString("uid");

        // A missing or empty uid ends the flow silently, with neither branch run and no listener
        // called.
        if (!TextUtils.isEmpty(uid)) {

            OauthHelper.saveUid(this.context, platform, uid);
            LogUtil.info(owner.tag, "do oauth successed " + platform);

            if (owner.ssoEnabled ) {
                // The dialog is told the OAuth step is done before the follow-up authorize call
                // begins.
                owner.onOauthDone();
                owner.authorize(this.context, uid, platform, listener);
            } else {
                if (this.listener != null) {
                    this.owner.socialController.registerListener(listener);
                }
                this.context.startActivity(intent);
            }

        }
    }

    @Override
    public final void onCancel(SharePlatform platform) {
        UiUtils.safeDismiss(this.progressDialog);
    }

    @Override
    public final void onStart(SharePlatform platform) {
        // Dismissing on start closes the progress dialog as soon as auth reports it has begun.
        UiUtils.safeDismiss(this.progressDialog);
    }
}
