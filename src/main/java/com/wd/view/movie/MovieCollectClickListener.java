/*
 * In mode 1, a row's action button sends a save request for the row's movie. It uses the adapter's
 * activity, and MovieCollectCallback reports the outcome.
 */
package com.wd.view.movie;

import android.view.View;

import com.wd.model.Movie;
import com.wd.net.request2.MovieSaveTask;

final class MovieCollectClickListener implements View.OnClickListener {

	final MovieListViewHolder holder;

	private final Movie movie;

	MovieCollectClickListener(final MovieListViewHolder holder,
			final Movie movie) {
		this.holder = holder;
		this.movie = movie;
	}

	@Override
	public final void onClick(View view) {
		new MovieSaveTask(holder.adapter.activity, movie.getId(), 0,
				new MovieCollectCallback(this));
	}
}
