/*
 * Stand-in for the share SDK's LogUtil: info and error lines go to the Android log.
 */
package com.umeng.socialize.utils;

import android.util.Log;

public final class LogUtil {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
