/*
 * On a layout resize, posts FindPasswordScrollTask to this thread's looper, so the scroll runs
 * once the current message has finished.
 */
package com.wd.view.user;

import android.os.Handler;

import com.wd.common.view.ActionListener;

final class FindPasswordKeyboardListener implements ActionListener {

	final FindPasswordActivity activity;
	
	FindPasswordKeyboardListener(FindPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAction() {
		new Handler().post(new FindPasswordScrollTask(this));
	}
}
