/*
 * Stand-in for the share SDK's SocializeUtils: the device's OS name and the toast that shows a
 * failed request's status code.
 */
package com.umeng.socialize.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.umeng.socialize.bean.SharePlatform;

public final class SocializeUtils {

    public static String getOS(Context context) {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** The platform may be null when the request is not tied to one. */
    public static void showStatus(Context context, SharePlatform platform, int status) {
        String text = (platform == null ? "" : platform + " ") + "请求失败 (" + status + ")";
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
