/*
 * Scrolls the login scroll view to the resize layout's height. ScrollView clamps this to its
 * bottom.
 */
package com.wd.view.user;

final class LoginScrollTask implements Runnable {
	
	final LoginKeyboardListener listener;

	LoginScrollTask(LoginKeyboardListener l) {
		listener = l;
	}
	
	@Override
	public final void run() {
		listener.activity.scrollView.scrollTo(0, listener.activity.resizeLayout.getHeight());
	}
}
