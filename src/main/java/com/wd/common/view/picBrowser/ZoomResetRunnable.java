/*
 * One step of the double-tap zoom-out, repeated every 48 ms. Each step lowers the zoom by
 * resetStep and keeps only a tenth of the center's offset from 0.5. Once the zoom is within 0.1 of
 * 1, it sets 1, pans by -2 so clampPan pulls the center to its lower bound, and refreshes the
 * viewport.
 */
package com.wd.common.view.picBrowser;

final class ZoomResetRunnable implements Runnable {

    final ZoomImageView view;

    ZoomResetRunnable(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.invalidate();
        float scale = this.view.position.getZoom();
        // With a resetStep of 0.4 from zoom 3, the steps go 2.6, 2.2, 1.8, 1.4, about 1.0, then
        // the final branch.
        if (Math.abs(scale - 1.0F) >= 0.1F) {
            this.view.position.setZoom(scale - this.view.resetStep);
            this.view.position.setCenterX((this.view.position.getCenterX() - 0.5F) / 10.0F + 0.5F);
            this.view.position.setCenterY((this.view.position.getCenterY() - 0.5F) / 10.0F + 0.5F);
            this.view.handler.postDelayed(this, 48L);
        } else {
            this.view.position.setZoom(1.0F);
            this.view.zoomController.pan(-2.0F, -2.0F);
            this.view.updateViewport();
            this.view.position.notifyObservers();
        }
    }
}
