/*
 * Sends the want toggle for a regular movie: each click hands the movie id and its current saved
 * state to a new MovieSaveTask with a WantCallback.
 */
package com.wd.view.movie;

import android.view.View;
import android.widget.LinearLayout;

import com.wd.model.Movie;
import com.wd.net.request2.MovieSaveTask;

final class WantClickListener implements View.OnClickListener {
	final MovieDetailsActivity activity;
	private final LinearLayout wantLayout;
	private final Movie movie;

	WantClickListener(MovieDetailsActivity activity, Movie movie, LinearLayout ll_want) {
		this.activity = activity;
		this.movie = movie;
		this.wantLayout = ll_want;
	}

	@Override
	public final void onClick(View v) {
		// The state is read at click time, so after WantCallback flips it the next click sends the
		// new value.
		new MovieSaveTask(activity, movie.getId(), movie.getSavedState(),
				new WantCallback(this, movie, wantLayout));
	}
}
