/*
 * Stand-in for the share SDK's DeviceConfig: asks the device whether the app holds a permission.
 */
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DeviceConfig {

    public static boolean checkPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
