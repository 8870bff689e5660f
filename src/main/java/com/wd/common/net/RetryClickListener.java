/*
 * Click handler for a message dialog's retry button. It cancels the dialog, then asks the owning
 * request to retry.
 */
package com.wd.common.net;

import android.view.View;

import com.wd.common.view.MessageDialog;

final class RetryClickListener implements View.OnClickListener {

    final BaseRequest owner;
    private final MessageDialog dialog;

    RetryClickListener(BaseRequest owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
        owner.retry();
    }
}
