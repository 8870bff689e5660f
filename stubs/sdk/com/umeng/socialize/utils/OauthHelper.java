/*
 * Stand-in for the share SDK's OauthHelper: keeps the user id each platform's sign-in gave, in the
 * app's preferences.
 */
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.umeng.socialize.bean.SharePlatform;

public final class OauthHelper {

    private static final String PREFS = "share_oauth";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveUid(Context context, SharePlatform platform, String uid) {
        prefs(context).edit().putString(platform.toString(), uid).apply();
    }

    public static String getUid(Context context, SharePlatform platform) {
        return prefs(context).getString(platform.toString(), null);
    }

    public static boolean isAuthenticated(Context context, SharePlatform platform) {
        return !TextUtils.isEmpty(getUid(context, platform));
    }

    /** Forgets every stored sign-in. */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
