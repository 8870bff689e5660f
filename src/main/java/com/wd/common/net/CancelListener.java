/*
 * Passes any cancellation of the dialog, whatever caused it, to the owning request by calling its
 * cancel method.
 */
package com.wd.common.net;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class CancelListener implements OnCancelListener {
    final BaseRequest owner;

    CancelListener(BaseRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.cancel();
    }
}
