/*
 * Sends a collect request for a presale movie: each click builds a MovieSaveTask with the movie
 * id, a fixed state of 0 and a CollectCallback that reports the outcome.
 */
package com.wd.view.movie;

import android.view.View;

import com.wd.model.Movie;
import com.wd.net.request2.MovieSaveTask;

final class CollectClickListener implements View.OnClickListener {
	final MovieDetailsActivity activity;
	private final Movie movie;
	
	CollectClickListener(MovieDetailsActivity activity, Movie movie) {
		this.activity = activity;
		this.movie = movie;
	}
	
	@Override
	public final void onClick(View v) {
		new MovieSaveTask(activity, movie.getId(), 0,
				new CollectCallback(this));
	}
}
