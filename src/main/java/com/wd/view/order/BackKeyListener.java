package com.wd.view.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key closes the exit dialog and stays on the seat screen.
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {

    final OnlineseatActivity activity;

    BackKeyListener(OnlineseatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean ret = false;
        // Only the back key is consumed (true). Other keys return false and keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.cancel();
            ret = true;
        }
        return ret;
    }
}
