/*
 * On a layout resize, posts RegisterScrollTask to this thread's looper, so the scroll runs once
 * the current message finishes.
 */
package com.wd.view.user;

import android.os.Handler;

import com.wd.common.view.ActionListener;

final class RegisterKeyboardListener implements ActionListener {

	final RegisterActivity activity;
	
	RegisterKeyboardListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAction() {
		new Handler().post(new RegisterScrollTask(this));
	}
}
