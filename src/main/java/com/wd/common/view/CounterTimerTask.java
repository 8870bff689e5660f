package com.wd.common.view;

import android.os.Handler;

import java.util.TimerTask;

final class CounterTimerTask extends TimerTask {

	final CounterButton counterButton;
	private final Handler handler;

	CounterTimerTask(CounterButton counterButton) {
		this.counterButton = counterButton;
		this.handler = counterButton.handler;
	}

	@Override
	public final void run() {
		// Runs on the Timer thread, so it only posts to the handler of its own countdown, kept at
		// start, and does not touch the view.
		handler.sendEmptyMessage(1000);
	}
}
