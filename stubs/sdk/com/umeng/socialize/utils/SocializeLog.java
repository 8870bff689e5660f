/*
 * Stand-in for the share SDK's SocializeLog: debug lines go to the Android log.
 */
package com.umeng.socialize.utils;

import android.util.Log;

public final class SocializeLog {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
