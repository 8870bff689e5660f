/*
 * Opens the session list for one movie when clicked, passing its id, name, type and language to
 * ActivityNavigator.startMovieSessionList with the details activity as context.
 */
package com.wd.view.movie;

import android.view.View;

import com.wd.model.Movie;
import com.wd.view.ActivityNavigator;

final class BuyClickListener implements View.OnClickListener {
	final MovieDetailsActivity activity;
	private final Movie movie;

	BuyClickListener(MovieDetailsActivity activity, Movie movie) {
		this.activity = activity;
		this.movie = movie;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.startMovieSessionList(activity, movie.getId(),
				movie.getName(), movie.getType(), movie.getLanguage());
	}
}
