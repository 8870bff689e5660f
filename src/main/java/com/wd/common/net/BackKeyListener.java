/*
 * Dialog key listener that turns a back-key press into a retry of the owning request. The back key
 * cancels the dialog, calls retry on the owner and consumes the event. Every other key returns
 * false, so the dialog handles it as usual.
 */
package com.wd.common.net;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class BackKeyListener implements OnKeyListener {

    final BaseRequest owner;

    BackKeyListener(BaseRequest owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean retVal = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.cancel();
            owner.retry();
            retVal = true;
        }
        return retVal;
    }

}
