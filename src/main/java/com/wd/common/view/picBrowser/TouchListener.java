package com.wd.common.view.picBrowser;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * One finger pans and two fingers pinch-zoom through the ZoomController. Every event also goes to
 * the view's gesture detector, which handles single and double taps.
 */
final class TouchListener implements View.OnTouchListener {

    // Pinches with fingers closer than this are ignored, to avoid huge jumps in the ratio.
    private static final float MIN_PINCH_DISTANCE = 10.0f;

    final ZoomImageView view;
    private ZoomController zoomController;
    private float lastX;
    private float lastY;
    private float lastDistance;

    TouchListener(ZoomImageView view) {
        this.view = view;
    }

    public final void setZoomController(ZoomController zoomController) {
        this.zoomController = zoomController;
    }

    /**
     * Needs at least two pointers; callers check the pointer count first.
     */
    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Keeps a parent such as the ViewPager from taking over the gesture.
     */
    private void holdParent() {
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The gesture detector gets every event first, so taps still work when zoom is unavailable
        // or the view has no size yet.
        view.gestureDetector.onTouchEvent(event);
        int width = v.getWidth();
        int height = v.getHeight();
        if (zoomController == null || width == 0 || height == 0) {
            // Returning true keeps the rest of the gesture coming to this listener.
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger does not reset the
                // distance.
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    holdParent();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    if (lastDistance > MIN_PINCH_DISTANCE && distance > MIN_PINCH_DISTANCE) {
                        float midX = (event.getX(0) + event.getX(1)) / 2.0f;
                        float midY = (event.getY(0) + event.getY(1)) / 2.0f;
                        // Fingers moving from 100 to 150 px apart give a ratio of 1.5. A midpoint
                        // of (270, 480) in a 540x960 view is passed as (0.5, 0.5).
                        zoomController.zoomAt(distance / lastDistance, midX / width, midY / height);
                    }
                    lastDistance = distance;
                } else {
                    float x = event.getX();
                    float y = event.getY();
                    // This is the live position object, so reading its centre after pan() shows
                    // whether the pan moved it.
                    ZoomPosition position = zoomController.getPosition();
                    float oldCenterX = position.getCenterX();
                    float oldCenterY = position.getCenterY();
                    // Dragging right moves the visible window left, so the image follows the finger.
                    zoomController.pan((lastX - x) / width, (lastY - y) / height);
                    // The pager may still swipe while the image cannot move (zoom 1 or at an edge).
                    if (position.getCenterX() != oldCenterX || position.getCenterY() != oldCenterY) {
                        holdParent();
                    }
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from a finger that stays down, without a jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                // With three or more fingers the next move only measures a new pinch distance.
                lastDistance = 0.0f;
                break;
            default:
                break;
        }
        return true;
    }
}
