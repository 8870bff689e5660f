/*
 * Stand-in for the share SDK's SsoHandler, which signs a user in through a platform's own app with
 * the platform's app key. The platform's sign-in is the stand-in server of SocializeClient: it issues
 * the uid, which comes back under "uid"; offline, the sign-in fails with -104.
 */
package com.umeng.socialize.sso;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.callback.AuthListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.net.base.SocializeClient;
import com.umeng.socialize.net.base.SocializeConstants;

import java.util.HashMap;
import java.util.Map;

public class SsoHandler {

    /** The session the handlers work for. */
    public static SocializeEntity entity;

    /** The platform's app key and secret, under "appKey" and "appSecret". */
    public final Map<String, String> params = new HashMap<String, String>();

    /** The handler is not tied to a platform, so the callbacks name none. */
    public void authorize(Activity activity, AuthListener listener) {
        String uid = SocializeClient.signIn(activity, params.get("appKey"));
        if (listener == null) {
            return;
        }
        if (uid == null) {
            listener.onError(new SocializeException(SocializeConstants.NOT_AVAILABLE,
                    "sso sign-in failed"), null);
            return;
        }
        Bundle value = new Bundle();
        value.putString("uid", uid);
        listener.onComplete(value, null);
    }
}
