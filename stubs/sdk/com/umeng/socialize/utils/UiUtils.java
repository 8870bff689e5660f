/*
 * Stand-in for the share SDK's UiUtils: closes a dialog that may be gone already.
 */
package com.umeng.socialize.utils;

import android.app.Dialog;

public final class UiUtils {

    /** Does nothing for a null dialog or one no longer showing. */
    public static void safeDismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
