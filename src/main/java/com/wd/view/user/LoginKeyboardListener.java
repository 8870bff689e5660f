/*
 * On a layout resize, posts LoginScrollTask to this thread's looper, so the scroll runs after the
 * current message.
 */
package com.wd.view.user;

import android.os.Handler;

import com.wd.common.view.ActionListener;

final class LoginKeyboardListener implements ActionListener {

	final LoginActivity activity;
	
	LoginKeyboardListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAction() {
		new Handler().post(new LoginScrollTask(this));
	}
}
