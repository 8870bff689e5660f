/*
 * Click handler that dismisses the dialog held by its SsoAuthDialog, whichever view was clicked.
 */
package com.umeng.socialize.request;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final SsoAuthDialog owner;

    DismissClickListener(SsoAuthDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        owner.dialog.dismiss();
    }
}
