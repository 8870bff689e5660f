/*
 * Animation listener given to the dialog's enter animation. Its three callbacks are empty, so
 * attaching it changes nothing beyond holding a reference to the dialog.
 */
package com.wd.common.view.picBrowser;

import android.view.animation.Animation;

final class BarAnimationListener implements Animation.AnimationListener {

    final PicBrowserDialog dialog;

    BarAnimationListener(PicBrowserDialog picBrowserDialog) {
        this.dialog = picBrowserDialog;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
