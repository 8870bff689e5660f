/*
 * Passes the movie's share content, with the details activity as context, to
 * ActivityNavigator.shareMovie on each click.
 */
package com.wd.view.movie;

import android.view.View;

import com.wd.model.Movie;
import com.wd.view.ActivityNavigator;

final class ShareClickListener implements View.OnClickListener {
	final MovieDetailsActivity activity;
	private final Movie movie;

	ShareClickListener(MovieDetailsActivity activity, Movie movie) {
		this.activity = activity;
		this.movie = movie;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.shareMovie(activity, movie.getShareContent());
	}
}
