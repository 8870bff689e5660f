/*
 * Clicking the movie tab calls MovieFragment.showMovieTab, which shows the movie pager layout and
 * hides the cinemas.
 */
package com.wd.view.movie;

import android.view.View;

final class MovieTabClickListener implements View.OnClickListener {

	final MovieFragment fragment;

	MovieTabClickListener(final MovieFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.showMovieTab();
	}
}
