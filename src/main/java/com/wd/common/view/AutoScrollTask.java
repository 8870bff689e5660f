/*
 * Timer task that posts message 1 to the gallery's handler on each tick, so the handler's thread
 * does the work instead of the timer thread.
 */
package com.wd.common.view;

import java.util.TimerTask;

final class AutoScrollTask extends TimerTask {

    final MyPagerGalleryView gallery;

    AutoScrollTask(MyPagerGalleryView pagerGalleryView) {
        gallery = pagerGalleryView;
    }

    @Override
	public final void run() {
    	gallery.handler.sendMessage(gallery.handler.obtainMessage(1));
	}
}
