/*
 * Hides the keyboard while a finger drags over the login scroll view. Every touch event also calls
 * performClick, whose result decides whether the event counts as consumed.
 */
package com.wd.view.user;

import android.view.MotionEvent;
import android.view.View;

import com.wd.common.util.CommonUtils;

final class LoginTouchListener implements View.OnTouchListener {
	
	final LoginActivity activity;
	
	LoginTouchListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (MotionEvent.ACTION_MOVE == event.getAction()) {
			CommonUtils.hideKeyboard(activity);
		}
		return v.performClick();
	}
}
