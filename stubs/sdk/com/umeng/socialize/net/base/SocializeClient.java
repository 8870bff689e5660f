/*
 * Stand-in for the share SDK's SocializeClient, which sends requests to the servers behind the SDK
 * (the SDK vendor's and the platforms'). This stand-in is those servers; their state is kept here:
 * the uids the platforms' sign-in has issued, one per platform app key. A request is answered -104
 * when the device is offline, -101 when it needs a sign-in and carries no uid issued here, else 200.
 */
package com.umeng.socialize.net.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.umeng.socialize.net.ConfigRequest;
import com.umeng.socialize.net.ConfigResponse;

import java.util.HashMap;
import java.util.Map;

public class SocializeClient {

    /** Issued uids by platform app key: signing in again to the same platform gives the same uid. */
    private static final Map<String, String> uids = new HashMap<String, String>();

    public ConfigResponse execute(ConfigRequest request) {
        return new ConfigResponse(answer(request.context, null));
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A sign-in to the platform app with this key: its uid, or null when the device is offline. */
    public static synchronized String signIn(Context context, String appKey) {
        if (!isOnline(context)) {
            return null;
        }
        String uid = uids.get(appKey);
        if (uid == null) {
            uid = String.valueOf(90001 + uids.size());
            uids.put(appKey, uid);
        }
        return uid;
    }

    /** The status of a request; uid is the signed-in user it is sent for, null when it needs none. */
    public static synchronized int answer(Context context, String uid) {
        if (!isOnline(context)) {
            return SocializeConstants.NOT_AVAILABLE;
        }
        if (uid != null && !uids.containsValue(uid)) {
            return SocializeConstants.NOT_AUTHENTICATED;
        }
        return 200;
    }
}
