/*
 * Button that counts down 60 one-second ticks. start disables it and schedules a Timer whose task
 * posts to a main-looper CounterButtonHandler; that handler decrements remainingCount and calls
 * reset at zero. reset re-enables the button, restores the count and tears down the timer, task
 * and handler. Detaching from the window also resets.
 */
package com.wd.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 带60秒倒计时效果的按钮
 * 
 */
public class CounterButton extends Button {

	private final int tickMessage = 1000;
	Handler handler = null;
	private Timer timer = null;
	private TimerTask timerTask = null;
	private final int totalCount = 60;
	private final long intervalMillis = 1000;
	private int countdownStart = totalCount;
	int remainingCount = countdownStart;
	CounterButtonListener listener = null;
	private boolean ready = true;
	private boolean finished = true;

	public CounterButton(Context context) {
		super(context);
	}

	public CounterButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	} 

	/**
	 * 开始计时 
	 */
	public final void start() {
		if (ready && finished) {
			timer = new Timer();
			// The handler must exist before CounterTimerTask is built, because the task keeps
			// counterButton.handler from its constructor.
			handler = new CounterButtonHandler(this, Looper.getMainLooper());
			timerTask = new CounterTimerTask(this);
			// Delay 0 gives a first tick at once, so the count goes 59, then 58 and so on,
			// reaching 0 about 59 s after start.
			timer.schedule(timerTask, 0, intervalMillis);
			ready = false;
			finished = false;
			setEnabled(false);
			if (listener != null) {
				listener.onStart(remainingCount);
			}
		}
	}

	/**
	 * 设置监听
	 * 
	 * @param listener
	 *            回调监听
	 */
	public final void setListener(CounterButtonListener listener) {
		this.listener = listener;
	}

	/**
	 * 重置计时器
	 */
	public final void reset() {
		if (!finished) {
			remainingCount = countdownStart;
			setEnabled(true);
			ready = true;
			if (listener != null) {
				listener.onReset();
			}
			finished = true;
			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (handler != null) {
				// Clears pending tick messages, whose what value is 1000.
				handler.removeMessages(tickMessage);
				handler = null;
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		reset();
	}
}
