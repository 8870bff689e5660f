/*
 * Stand-in for the share SDK's SsoAuthDialog: the share service of a controller. Each share runs as
 * a ShareTask; the SDK vendor's share service and share panel are not rebuilt, so they answer as not
 * available.
 */
package com.umeng.socialize.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.PlatformAccount;
import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.callback.ShareResultListener;
import com.umeng.socialize.controller.SocialController;
import com.umeng.socialize.net.base.SocializeConstants;
import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.utils.UiUtils;

final class SsoAuthDialog {

    final SocialController socialController;
    final SocializeEntity entity;
    final SocializeConfig config;
    final String tag = SsoAuthDialog.class.getName();
    /** The share panel's dialog; the panel is not rebuilt, so none is shown. */
    Dialog dialog;
    boolean ssoEnabled;

    SsoAuthDialog(SocialController socialController, SocializeEntity entity) {
        this.socialController = socialController;
        this.entity = entity;
        this.config = socialController.getConfig();
    }

    void openShare(Activity activity, boolean withDialog) {
        SocializeUtils.showStatus(activity, null, SocializeConstants.NOT_AVAILABLE);
    }

    void share(Context context, SharePlatform platform, ShareResultListener listener) {
        new ShareTask(this, listener, platform.toString(), null, context, null, platform).execute();
    }

    void directShare(Context context, SharePlatform platform, ShareResultListener listener) {
        share(context, platform, listener);
    }

    /** A post names no platform, so its status is the overall one. */
    void postShare(Context context, String videoUrl, String shareContent, UMShareMsg shareMsg,
            ShareResultListener listener) {
        new ShareTask(this, listener, null, shareContent, context, shareMsg, null).execute();
    }

    /** Goes on with the share once the user has signed in; the uid is stored by then. */
    void authorize(Context context, String uid, SharePlatform platform, ShareResultListener listener) {
        share(context, platform, listener);
    }

    void onOauthDone() {
        UiUtils.safeDismiss(dialog);
    }

    /** The entity would be refreshed from the SDK's server, which is not rebuilt: it stays as it is. */
    void updateEntity(Context context, ShareOperation operation) {
    }

    /** The share panel is not rebuilt and keeps no state, so there is nothing to clear. */
    static void clearShareState() {
    }

    boolean isConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    MultiStatus requestShare(Context context, PlatformAccount[] accounts, UMShareMsg shareMsg) {
        return new MultiStatus(SocializeConstants.NOT_AVAILABLE);
    }
}
