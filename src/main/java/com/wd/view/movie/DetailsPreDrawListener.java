/*
 * Measures the details text once, on the first pre-draw pass while the activity's fullLineCount is
 * still -1: it saves the real line count there, then clamps the text to collapsedLineCount.
 * Returning true never cancels a draw.
 */
package com.wd.view.movie;

import android.view.ViewTreeObserver;
import android.widget.TextView;

final class DetailsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final MovieDetailsActivity activity;
	private final TextView textView;

	DetailsPreDrawListener(MovieDetailsActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}
	
	@Override
	public final boolean onPreDraw() {
		if (activity.fullLineCount == -1) {
			activity.fullLineCount = textView.getLineCount();
			textView.setMaxLines(activity.collapsedLineCount);
		}
		return true;
	}
}
