package com.wd.view.movie;

import android.view.View;

/**
 * Passes both stored strings to openLink in the same order they were given.
 */
final class MovieDetailsLinkListener implements View.OnClickListener {
	final MovieDetailsActivity activity;
	private final String first;
	private final String second;

	MovieDetailsLinkListener(MovieDetailsActivity activity, String first,
							 String second) {
		this.activity = activity;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void onClick(View view) {
		activity.startReviewList(first, second);
	}
}
