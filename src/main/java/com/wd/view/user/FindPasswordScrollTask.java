/*
 * Scrolls the reset page's ScrollView to a y equal to the ResizeLayout height. ScrollView clamps
 * that value, so larger heights land at the bottom.
 */
package com.wd.view.user;

final class FindPasswordScrollTask implements Runnable {
	
	final FindPasswordKeyboardListener listener;

	FindPasswordScrollTask(FindPasswordKeyboardListener l) {
		listener = l;
	}
	
	@Override
	public final void run() {
		listener.activity.scrollView.scrollTo(0, listener.activity.resizeLayout.getHeight());
	}
}
