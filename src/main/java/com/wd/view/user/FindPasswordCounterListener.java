/*
 * Keeps the reset page's code button label in step with its countdown. It shows 发送验证码 on reset,
 * and the seconds left on start and on each tick, for example 45 gives 重新发送(45).
 */
package com.wd.view.user;

import com.wd.common.view.CounterButtonListener;

final class FindPasswordCounterListener implements CounterButtonListener {

	final FindPasswordActivity activity;
	
	FindPasswordCounterListener(FindPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReset() {
		activity.codeButton.setText("发送验证码");
	}

	@Override
	public final void onStart(int seconds) {
		activity.codeButton.setText("重新发送(" + seconds + ")");
	}

	@Override
	public final void onTick(int seconds) {
		activity.codeButton.setText("重新发送(" + seconds + ")");
	}
}
