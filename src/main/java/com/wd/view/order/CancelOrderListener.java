package com.wd.view.order;

import android.view.View;

import com.wd.common.view.MessageDialog;

/**
 * Confirm button of the exit dialog: gives up the chosen seats and leaves the seat screen.
 */
final class CancelOrderListener implements View.OnClickListener {

    final OnlineseatActivity activity;
    private final MessageDialog dialog;

    CancelOrderListener(OnlineseatActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
