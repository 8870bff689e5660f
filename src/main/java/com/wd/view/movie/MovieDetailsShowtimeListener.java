package com.wd.view.movie;

import android.view.View;

import com.wd.model.Movie;

/**
 * Opens the showtime for the movie given at construction, using its id.
 */
final class MovieDetailsShowtimeListener implements View.OnClickListener {
	final MovieDetailsActivity activity;
	private final Movie showtime;

	MovieDetailsShowtimeListener(MovieDetailsActivity activity, Movie showtime) {
		this.activity = activity;
		this.showtime = showtime;
	}

	@Override
	public final void onClick(View view) {
		activity.startReviewSend(showtime.getId());
	}
}
