package com.wd.view.movie;

import android.view.View;

/**
 * Opens the full review list for the movie id and name given at construction.
 */
final class MovieDetailsMoreReviewsListener implements View.OnClickListener {
	final MovieDetailsActivity activity;
	/**
	 * Both are Strings fixed at construction, so the listener keeps using these values even if the
	 * screen changes later.
	 */
	private final String movieId;
	private final String movieName;

	MovieDetailsMoreReviewsListener(MovieDetailsActivity activity, String movieId,
							 String movieName) {
		this.activity = activity;
		this.movieId = movieId;
		this.movieName = movieName;
	}

	@Override
	public final void onClick(View view) {
		activity.startReviewList(movieId, movieName);
	}
}
