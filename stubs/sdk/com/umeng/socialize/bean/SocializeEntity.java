/*
 * Stand-in for the share SDK's SocializeEntity: the state of one share session (its descriptor,
 * media and busy flag). The SDK vendor's services behind it are the stand-in server of
 * SocializeClient.
 */
package com.umeng.socialize.bean;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.utils.OauthHelper;

public class SocializeEntity {

    /** Set once the app info has reached the SDK's server. */
    public boolean appInfoUploaded;

    private String descriptor;
    private UMediaObject media;
    private boolean busy;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    /** No session has a config of its own here, so callers fall back to the shared one. */
    public SocializeConfig getConfig() {
        return null;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setMedia(UMediaObject media) {
        this.media = media;
    }

    /** Nothing in the app mutes the registered listeners, so they always hear about a share. */
    public boolean shouldNotifyListeners() {
        return true;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** Forgets the platform sign-ins stored on this device. */
    public static void clearSession(Context context) {
        OauthHelper.clear(context);
    }

    /** The SDK's action statistics are not rebuilt: the action is only logged. */
    public static void recordAction(Context context, SharePlatform platform, int action) {
        Log.d("share", "action " + action + " on " + platform);
    }
}
