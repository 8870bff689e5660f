/*
 * Click handler for a message dialog's cancel button. It cancels the dialog first, then notifies
 * the owning request through onCancelClicked.
 */
package com.wd.common.net;

import android.view.View;

import com.wd.common.view.MessageDialog;

final class CancelClickListener implements View.OnClickListener {
    final BaseRequest owner;
    private final MessageDialog dialog;

    CancelClickListener(BaseRequest owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
        owner.onCancelClicked();
    }
}
