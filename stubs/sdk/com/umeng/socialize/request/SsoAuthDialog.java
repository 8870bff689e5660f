/*
 * Stand-in for the share SDK's SsoAuthDialog: the share service of a controller. A share to a
 * platform the user has not signed in to signs in first (the controller's sign-in service, heard by
 * an OauthResultListener), then runs as a ShareTask. The share panel is a plain dialog listing the
 * platforms. The SDK vendor's share service is the stand-in server of SocializeClient.
 */
package com.umeng.socialize.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.PlatformAccount;
import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.callback.ShareResultListener;
import com.umeng.socialize.controller.SocialController;
import com.umeng.socialize.net.base.SocializeClient;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.utils.UiUtils;

final class SsoAuthDialog {

    final SocialController socialController;
    final SocializeEntity entity;
    final SocializeConfig config;
    final String tag = SsoAuthDialog.class.getName();
    /** The share panel's dialog. */
    Dialog dialog;
    /** The share editor is not rebuilt, so after a sign-in the share goes on by itself. */
    boolean ssoEnabled = true;

    SsoAuthDialog(SocialController socialController, SocializeEntity entity) {
        this.socialController = socialController;
        this.entity = entity;
        this.config = socialController.getConfig();
    }

    /**
     * Shows the panel: tapping a platform shares to it, heard by the registered listeners; the
     * last row closes the panel. The panel is shown with or without withDialog.
     */
    void openShare(final Activity activity, boolean withDialog) {
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        for (final SharePlatform platform : SharePlatform.values()) {
            TextView row = new TextView(activity);
            row.setText(platform.toString());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    share(activity, platform, null);
                }
            });
            panel.addView(row);
        }
        TextView close = new TextView(activity);
        close.setText("取消");
        close.setOnClickListener(new DismissClickListener(this));
        panel.addView(close);
        dialog = new Dialog(activity);
        dialog.setContentView(panel);
        dialog.show();
    }

    void share(Context context, SharePlatform platform, ShareResultListener listener) {
        if (OauthHelper.isAuthenticated(context, platform)) {
            authorize(context, OauthHelper.getUid(context, platform), platform, listener);
        } else {
            ((ShareOperation) socialController).authService.authorize(context, platform,
                    new OauthResultListener(this, null, context, listener, null));
        }
    }

    void directShare(Context context, SharePlatform platform, ShareResultListener listener) {
        share(context, platform, listener);
    }

    /** A post names no platform, so it needs no sign-in and its status is the overall one. */
    void postShare(Context context, String videoUrl, String shareContent, UMShareMsg shareMsg,
            ShareResultListener listener) {
        new ShareTask(this, listener, null, shareContent, context, shareMsg, null).execute();
    }

    /** Goes on with the share once the user has signed in; the uid is stored by then. */
    void authorize(Context context, String uid, SharePlatform platform, ShareResultListener listener) {
        new ShareTask(this, listener, platform.toString(), null, context, null, platform).execute();
    }

    void onOauthDone() {
        UiUtils.safeDismiss(dialog);
    }

    /** The server keeps no entity data of its own here, so the entity stays as it is. */
    void updateEntity(Context context, ShareOperation operation) {
    }

    /** The share panel keeps no state beyond its dialog, so there is nothing to clear. */
    static void clearShareState() {
    }

    boolean isConnected(Context context) {
        return SocializeClient.isOnline(context);
    }

    /** Each platform account is sent with the uid stored for its platform; a post sends none. */
    MultiStatus requestShare(Context context, PlatformAccount[] accounts, UMShareMsg shareMsg) {
        int status = 200;
        for (PlatformAccount account : accounts) {
            SharePlatform platform = SharePlatform.fromName(account.platformName);
            String uid = platform == null ? null : String.valueOf(OauthHelper.getUid(context, platform));
            int answer = SocializeClient.answer(context, uid);
            if (answer != 200) {
                status = answer;
            }
        }
        return new MultiStatus(status);
    }
}
