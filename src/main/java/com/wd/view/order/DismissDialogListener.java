package com.wd.view.order;

import android.view.View;

import com.wd.common.view.MessageDialog;

/**
 * Cancel button of the exit dialog: closes the dialog and stays on the seat screen.
 */
final class DismissDialogListener implements View.OnClickListener {

    final OnlineseatActivity activity;
    private final MessageDialog dialog;

    DismissDialogListener(OnlineseatActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Same effect as the back key in BackKeyListener: the dialog goes, and no order is
        // touched.
        dialog.cancel();
    }
}
