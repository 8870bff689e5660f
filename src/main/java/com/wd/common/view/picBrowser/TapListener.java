package com.wd.common.view.picBrowser;

/**
 * Called on a confirmed single tap on a ZoomImageView.
 */
public interface TapListener {
    /**
     * Takes no arguments, so the listener cannot tell where the tap landed.
     */
    void onTap();
}
