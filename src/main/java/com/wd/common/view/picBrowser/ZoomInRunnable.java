/*
 * One step of the double-tap zoom-in, repeated every 48 ms. Each step adds 0.4 to the zoom and
 * pans toward the tap until the zoom reaches 2; from 1 that is 1.4, 1.8, 2.2, then a final notify.
 */
package com.wd.common.view.picBrowser;

final class ZoomInRunnable implements Runnable {

    final ZoomImageView view;

    ZoomInRunnable(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.invalidate();
        float scale = this.view.position.getZoom();
        if (scale < 2.0F) {
            this.view.position.setZoom((float) (scale + 0.4));
            // Pans by the tap's offset from the center as a fraction of the view size. pan clamps
            // and notifies.
            this.view.zoomController.pan((view.lastMotionEvent.getX() - (view.getWidth() / 2)) / view.getWidth(), (view.lastMotionEvent.getY() - (view.getHeight() / 2)) / view.getHeight());
            view.handler.postDelayed(this, 48L);
        } else {
            this.view.position.notifyObservers();
        }
    }
}
