package com.wd.common.view;

import java.util.TimerTask;

final class CounterTimerTask extends TimerTask {

	final CounterButton counterButton;

	CounterTimerTask(CounterButton counterButton) {
		this.counterButton = counterButton;
	}

	@Override
	public final void run() {
		// Runs on the Timer thread, so it only posts to the handler and does not touch the view.
		counterButton.handler.sendEmptyMessage(1000);
	}
}
