/*
 * Stand-in for the share SDK's SsoHandler, which signs a user in through a platform's own app. That
 * sign-in service is not rebuilt: authorize reports it as not available.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.callback.AuthListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.net.base.SocializeConstants;

import java.util.HashMap;
import java.util.Map;

public class SsoHandler {

    /** The session the handlers work for. */
    public static SocializeEntity entity;

    /** The platform's app key and secret, under "appKey" and "appSecret". */
    public final Map<String, String> params = new HashMap<String, String>();

    /** The handler is not tied to a platform, so the error names none. */
    public void authorize(Activity activity, AuthListener listener) {
        if (listener != null) {
            listener.onError(new SocializeException(SocializeConstants.NOT_AVAILABLE,
                    "sso sign-in not available"), null);
        }
    }
}
