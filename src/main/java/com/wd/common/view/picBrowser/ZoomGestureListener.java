/*
 * Gesture listener whose callbacks all do nothing and return false. A GestureDetector needs an
 * OnGestureListener when it is constructed; the double-tap work lives in ZoomDoubleTapListener,
 * which is registered separately.
 */
package com.wd.common.view.picBrowser;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ZoomGestureListener implements GestureDetector.OnGestureListener {

    final ZoomImageView view;

    ZoomGestureListener(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
