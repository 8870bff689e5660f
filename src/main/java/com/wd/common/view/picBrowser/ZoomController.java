/*
 * Applies pan and zoom requests to a ZoomPosition and keeps its zoom and center inside limits.
 * Centers are fractions of the image, 0.5 being its middle. Per-axis zoom comes from the position
 * for ZoomState's scale. pan and zoomAt clamp and then call notifyObservers on the position. As an
 * observer of ZoomState, the controller re-clamps when that scale changes.
 */
package com.wd.common.view.picBrowser;

import java.util.Observable;
import java.util.Observer;

final class ZoomController implements Observer {

    final ZoomImageView view;
    private final ZoomPosition position;
    private ZoomState zoomState;

    ZoomController(ZoomImageView view) {
        this.view = view;
        position = new ZoomPosition(view);
    }

    /**
     * Gives how far the center may stray from 0.5. At scale 2, 0.5 * (1 / 2) = 0.25, so the center
     * stays within 0.25..0.75 and no area past the image edge shows. Scales of 1 or below give 0,
     * which pins the center at 0.5.
     */
    private static float edgeMargin(float scale) {
        return Math.max(0.0f, 0.5f * ((scale - 1.0f) / scale));
    }

    /**
     * Keeps the zoom within 1..3.
     */
    private void clampScale() {
        if (position.getZoom() < 1.0f) {
            position.setZoom(1.0f);
        } else if (position.getZoom() > 3.0f) {
            position.setZoom(3.0f);
        }
    }

    private void clampPan() {
        // setZoomState must have been called first, because zoomState is read without a null check
        // here and in pan and zoomAt.
        float scale = zoomState.getScale();
        float zoomX = this.position.getZoomX(scale);
        float zoomY = this.position.getZoomY(scale);

        float minX = 0.5f - edgeMargin(zoomX);
        float maxX = edgeMargin(zoomX) + 0.5f;

        float minY = 0.5f - edgeMargin(zoomY);
        float maxY = edgeMargin(zoomY) + 0.5f;

        if (this.position.getCenterX() < minX) {
            this.position.setCenterX(minX);
        }
        if (this.position.getCenterX() > maxX) {
            this.position.setCenterX(maxX);
        }
        if (this.position.getCenterY() < minY) {
            this.position.setCenterY(minY);
        }
        if (this.position.getCenterY() > maxY) {
            this.position.setCenterY(maxY);
        }
    }

    public final ZoomPosition getPosition() {
        return position;
    }

    public final void pan(float distanceX, float distanceY) {
        float scale = zoomState.getScale();
        // Distances are divided by the axis zoom, so a pan moves the same fraction of the screen
        // at any zoom: at zoom 2, a distance of 0.1 moves the center by 0.05.
        position.setCenterX(position.getCenterX() + distanceX / position.getZoomX(scale));
        position.setCenterY(distanceY / position.getZoomY(scale) + position.getCenterY());
        clampPan();
        position.notifyObservers();
    }

    public final void zoomAt(float scale, float x, float y) {
        float aspect = zoomState.getScale();
        float oldZoomX = position.getZoomX(aspect);
        float oldZoomY = position.getZoomY(aspect);
        position.setZoom(position.getZoom() * scale);
        clampScale();
        float newZoomX = position.getZoomX(aspect);
        float newZoomY = position.getZoomY(aspect);
        // Moves the center so the point (x, y) stays under the same spot. Zooming from 1 to 2 at x
        // = 1 shifts centerX by (1 - 0.5) * (1 - 0.5) = 0.25 toward x.
        position.setCenterX((1.0f / oldZoomX - 1.0f / newZoomX) * (x - 0.5f) + position.getCenterX());
        position.setCenterY((1.0f / oldZoomY - 1.0f / newZoomY) * (y - 0.5f) + position.getCenterY());
        clampPan();
        position.notifyObservers();
    }

    public final void setZoomState(ZoomState zoomState) {
        // Detaches from any previous state, so only the current ZoomState triggers re-clamping.
        if (this.zoomState != null) {
            this.zoomState.deleteObserver(this);
        }
        this.zoomState = zoomState;
        this.zoomState.addObserver(this);
    }

    @Override
    public final void update(Observable observable, Object data) {
        // Runs when ZoomState notifies. It clamps only and does not notify the position's
        // observers.
        clampScale();
        clampPan();
    }
}
