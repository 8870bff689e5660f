package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's page-session calls (onResume = a page is shown, onPause = it is
 * left). The analytics service is not rebuilt: the calls are only logged.
 */
public final class MobclickAgent {

    public static void onPause(Context context) {
        Log.d("analytics", "pause " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        Log.d("analytics", "resume " + context.getClass().getSimpleName());
    }
}
