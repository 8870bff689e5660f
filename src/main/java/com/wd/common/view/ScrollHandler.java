package com.wd.common.view;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

final class ScrollHandler extends Handler {

	final MyPagerGalleryView gallery;

	ScrollHandler(MyPagerGalleryView pagerGalleryView) {
		gallery = pagerGalleryView;
	}

	/**
	 * Each message nudges the gallery by a scroll step and then sends DPAD_RIGHT, which moves it
	 * one item to the right.
	 */
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		gallery.onScroll(null, null, 1.0F, 0.0F);
		gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	}
}
