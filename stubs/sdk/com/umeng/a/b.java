package com.umeng.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's page-session entry points under their shipped short names
 * (a = a page is left, b = a page is shown). The analytics service is not rebuilt: the calls are
 * only logged.
 */
public final class b {

    public static void a(Context context) {
        Log.d("analytics", "pause " + context.getClass().getSimpleName());
    }

    public static void b(Context context) {
        Log.d("analytics", "resume " + context.getClass().getSimpleName());
    }
}
