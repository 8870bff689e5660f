/*
 * Closes the movie details screen when its back control is clicked.
 */
package com.wd.view.movie;

import android.view.View;

/**
 * 点击返回
 */
final class MovieDetailsBackListener implements View.OnClickListener {
	final MovieDetailsActivity activity;

	MovieDetailsBackListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
