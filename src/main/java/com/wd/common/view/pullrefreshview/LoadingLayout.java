package com.wd.common.view.pullrefreshview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Header above a pull-to-refresh list: a small spinner, the state text and the last update time.
 * Its height is set by the owning view; the content row keeps a fixed height and sits at the
 * bottom, so pulling reveals it from the bottom up.
 */
public class LoadingLayout extends LinearLayout {

	private static final int STATE_PULL = 0;
	private static final int STATE_RELEASE = 1;
	private static final int STATE_REFRESHING = 2;

	private final ProgressBar progressBar;
	private final TextView stateText;
	private final TextView timeText;
	private final int contentHeight;
	/**
	 * -1 matches no state, so the first reset() in the constructor is not skipped by setState's
	 * equality check.
	 */
	private int state = -1;
	private boolean timeHidden = false;

	LoadingLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		float density = getResources().getDisplayMetrics().density;
		// 60 dp rounded to pixels: density 1.5 gives 90 px, and density 2.75 gives 165 px.
		contentHeight = (int) (60 * density + 0.5f);

		LinearLayout row = new LinearLayout(context);
		row.setOrientation(HORIZONTAL);
		row.setGravity(Gravity.CENTER);
		addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, contentHeight));

		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 10 dp gap between the spinner and the texts, rounded the same way.
		progressParams.rightMargin = (int) (10 * density + 0.5f);
		row.addView(progressBar, progressParams);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		row.addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		stateText = new TextView(context);
		stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		texts.addView(stateText);

		timeText = new TextView(context);
		timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		// Shown once a refresh has completed.
		timeText.setVisibility(GONE);
		texts.addView(timeText);

		reset();
	}

	/**
	 * Height of the content row; pulling past it arms the refresh, and it is the header height
	 * while refreshing.
	 */
	final int getContentHeight() {
		return contentHeight;
	}

	public final void hideTimeLabel() {
		timeHidden = true;
		timeText.setVisibility(GONE);
	}

	public final void setTextColor(int color) {
		stateText.setTextColor(color);
		timeText.setTextColor(color);
	}

	/**
	 * Back to the "pull down" state, with the spinner hidden.
	 */
	public final void reset() {
		setState(STATE_PULL, "下拉刷新");
	}

	final void releaseToRefresh() {
		setState(STATE_RELEASE, "松开刷新");
	}

	final void refreshing() {
		setState(STATE_REFRESHING, "正在刷新…");
	}

	final void updateTime() {
		// HH:mm is a 24-hour clock in the device's time zone.
		timeText.setText("最后更新：" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
		// After hideTimeLabel() the text still updates but never shows again.
		if (!timeHidden) {
			timeText.setVisibility(VISIBLE);
		}
	}

	private void setState(int newState, String text) {
		// This is a no-op for the current state, so repeated calls during a drag do not reset the
		// text.
		if (newState == state) {
			return;
		}
		state = newState;
		stateText.setText(text);
		// The spinner is visible only while refreshing.
		progressBar.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
	}
}
