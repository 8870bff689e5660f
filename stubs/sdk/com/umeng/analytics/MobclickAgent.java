package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's page-session calls. The analytics service is not rebuilt: the
 * calls are only logged, through the same entry points as com.umeng.a.b.
 */
public final class MobclickAgent {

    public static void onPause(Context context) {
        com.umeng.a.b.a(context);
    }

    public static void onResume(Context context) {
        com.umeng.a.b.b(context);
    }
}
