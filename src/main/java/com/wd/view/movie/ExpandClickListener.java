/*
 * Toggles the details text between collapsed and full height on each click, using the line counts
 * stored on the activity and swapping the button's arrow drawable to match.
 */
package com.wd.view.movie;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umov.android.R;

final class ExpandClickListener implements View.OnClickListener {
	final MovieDetailsActivity activity;
	private final TextView textView;
	private final Button button;
	
	ExpandClickListener(MovieDetailsActivity activity, TextView textView, Button button) {
		this.activity = activity;
		this.textView = textView;
		this.button = button;
	}
	
	@Override
	public final void onClick(View v) {
		if (!activity.expanded) {
			textView.setMaxLines(activity.fullLineCount);
			button.setBackgroundResource(R.drawable.scoll_up);
		} else {
			textView.setMaxLines(activity.collapsedLineCount);
			button.setBackgroundResource(R.drawable.scoll);
		}
		// The flag is flipped after the change, so it always tells what is now shown; e.g. with
		// fullLineCount 6, a click while collapsed sets 6 lines and expanded becomes true.
		activity.expanded = !activity.expanded;
	}
}
