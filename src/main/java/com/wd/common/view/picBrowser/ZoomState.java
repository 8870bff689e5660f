/*
 * Observable holding the image aspect ratio divided by the view aspect ratio. For example, a
 * 2000x1000 image in a 1000x1000 view gives 2.
 */
package com.wd.common.view.picBrowser;

import java.util.Observable;

final class ZoomState extends Observable {

    private float scale;
    final ZoomImageView view;

    ZoomState(ZoomImageView view) {
        this.view = view;
    }

    public final float getScale() {
        return this.scale;
    }

    public final void updateScale(float viewWidth, float viewHeight, float imageWidth, float imageHeight) {
        float scale = imageWidth / imageHeight / (viewWidth / viewHeight);
        // A change is marked only when the value differs, so a later notifyObservers reaches
        // observers only after a real change.
        if (scale != this.scale) {
            this.scale = scale;
            setChanged();
        }
    }
}
