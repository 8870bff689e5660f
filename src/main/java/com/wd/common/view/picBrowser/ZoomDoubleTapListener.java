/*
 * Double tap toggles zoom. When already zoomed in, it schedules ZoomResetRunnable with a step of
 * one fifth of the extra zoom. Otherwise it stores the tap and schedules ZoomInRunnable. A
 * confirmed single tap goes to the view's tap listener.
 */
package com.wd.common.view.picBrowser;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ZoomDoubleTapListener implements GestureDetector.OnDoubleTapListener {

    final ZoomImageView view;

    ZoomDoubleTapListener(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (this.view.zoomController.getPosition().getZoom() > 1.0F) {
            float zoom = this.view.zoomController.getPosition().getZoom();
            // Example: zoom 3 gives a step of (3 - 1) / 5 = 0.4, so about five steps return to 1.
            this.view.resetStep = (zoom - 1.0F) / 5.0F;
            this.view.handler.postDelayed(this.view.resetRunnable, 48L);
        } else {
            this.view.lastMotionEvent = e;
            this.view.handler.postDelayed(this.view.zoomInRunnable, 48L);
        }
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (this.view.tapListener != null) {
            this.view.tapListener.onTap();
        }
        return false;
    }
}
