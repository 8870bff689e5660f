/*
 * In mode 0, a row's action button opens the session list for the row's movie. It passes the
 * movie's id, name, time and starring text together with the adapter's activity.
 */
package com.wd.view.movie;

import android.view.View;

import com.wd.model.Movie;
import com.wd.view.ActivityNavigator;

final class MovieSessionClickListener implements View.OnClickListener {

	final MovieListViewHolder holder;

	private final Movie movie;

	MovieSessionClickListener(final MovieListViewHolder holder,
			final Movie movie) {
		this.holder = holder;
		this.movie = movie;
	}

	@Override
	public final void onClick(View view) {
		ActivityNavigator.startMovieSessionList(holder.adapter.activity,
				movie.getId(), movie.getName(), movie.getTime(), movie.getStarring());
	}
}
