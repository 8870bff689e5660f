/*
 * Handles a single tap by toggling the dialog's bars. If the bars are hidden, it starts the out
 * animations to show them; otherwise it starts the in animations to hide them. The bottom bar
 * joins only in mode 1. The dialog's onAnimationStart applies visibility and flips barsHidden.
 */
package com.wd.common.view.picBrowser;

final class TapToggleListener implements TapListener {

    final PicBrowserDialog dialog;

    TapToggleListener(PicBrowserDialog picBrowserDialog) {
        this.dialog = picBrowserDialog;
    }

    @Override
    public final void onTap() {
        if (this.dialog.barsHidden) {
            this.dialog.topBar.startAnimation(this.dialog.topOutAnimation);
            if (this.dialog.mode == 1) {
                this.dialog.bottomBar.startAnimation(this.dialog.bottomOutAnimation);
            }
        } else {
            this.dialog.topBar.startAnimation(this.dialog.topInAnimation);
            if (this.dialog.mode == 1) {
                this.dialog.bottomBar.startAnimation(this.dialog.bottomInAnimation);
            }
        }
    }
}
