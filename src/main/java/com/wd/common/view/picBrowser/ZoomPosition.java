package com.wd.common.view.picBrowser;

import java.util.Observable;

/**
 * Holds the zoom and the normalised centre of the visible part of the image (0.5 is the middle).
 * Setters only mark a change; callers decide when to notify observers.
 */
final class ZoomPosition extends Observable {

    final ZoomImageView view;
    /**
     * Starts unzoomed and centred.
     */
    private float zoom = 1.0f;
    private float centerX = 0.5f;
    private float centerY = 0.5f;

    ZoomPosition(ZoomImageView view) {
        this.view = view;
    }

    public final float getZoom() {
        return zoom;
    }

    /**
     * Each setter marks a change only when the value differs, so notifyObservers() stays silent
     * for no-op updates.
     */
    public final void setZoom(float zoom) {
        if (zoom != this.zoom) {
            this.zoom = zoom;
            setChanged();
        }
    }

    /**
     * The aspect factor comes from ZoomState (image aspect / view aspect). When it is above 1 the
     * image fits by width, so the horizontal zoom is the full zoom and the vertical one is smaller.
     */
    public final float getZoomX(float aspect) {
        return Math.min(zoom, zoom * aspect);
    }

    public final float getZoomY(float aspect) {
        // With aspect 2 and zoom 3, getZoomX gives 3 and this gives 1.5.
        return Math.min(zoom, zoom / aspect);
    }

    public final float getCenterX() {
        return centerX;
    }

    public final void setCenterX(float centerX) {
        if (centerX != this.centerX) {
            this.centerX = centerX;
            setChanged();
        }
    }

    public final float getCenterY() {
        return centerY;
    }

    public final void setCenterY(float centerY) {
        if (centerY != this.centerY) {
            this.centerY = centerY;
            setChanged();
        }
    }
}
