/*
 * Main-thread handler that applies each countdown tick to its CounterButton and reports the new
 * count to the listener.
 */
package com.wd.common.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CounterButtonHandler extends Handler {

	final CounterButton counterButton;

	CounterButtonHandler(CounterButton counterButton, Looper looper) {
		super(looper);
		this.counterButton = counterButton;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		// 1000 is the what sent by CounterTimerTask; a tick of a countdown already reset is dropped.
		case 1000:
			if (counterButton.handler != this) {
				break;
			}
			// From 1 the count drops to 0 and onTick(0) fires; then reset restores 60 and calls
			// onReset. Negative counts are not reported.
			counterButton.remainingCount--;
			if (counterButton.listener != null && counterButton.remainingCount >= 0) {
				counterButton.listener.onTick(counterButton.remainingCount);
			}
			if (counterButton.remainingCount <= 0) {
				counterButton.reset();
			}
			break;

		default:
			break;
		}
		super.handleMessage(message);
	}
}
