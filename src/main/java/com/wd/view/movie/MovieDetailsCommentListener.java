package com.wd.view.movie;

import android.view.View;

import com.wd.model.Movie;

/**
 * Opens the review form for the movie given at construction, using its id.
 */
final class MovieDetailsCommentListener implements View.OnClickListener {
	final MovieDetailsActivity activity;
	private final Movie movie;

	MovieDetailsCommentListener(MovieDetailsActivity activity, Movie movie) {
		this.activity = activity;
		this.movie = movie;
	}

	@Override
	public final void onClick(View view) {
		// The id is read at click time, so later changes to this Movie object are seen.
		activity.startReviewSend(movie.getId());
	}
}
