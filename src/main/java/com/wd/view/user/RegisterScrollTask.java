/*
 * Scrolls the registration scroll view to the resize layout's height. ScrollView clamps this to
 * its bottom.
 */
package com.wd.view.user;

final class RegisterScrollTask implements Runnable {
	
	final RegisterKeyboardListener listener;

	RegisterScrollTask(RegisterKeyboardListener l) {
		listener = l;
	}
	
	@Override
	public final void run() {
		listener.activity.scrollView.scrollTo(0, listener.activity.resizeLayout.getHeight());
	}
}
