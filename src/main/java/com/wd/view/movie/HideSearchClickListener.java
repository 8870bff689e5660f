/*
 * Leaves search mode. It shows the title and movie/cinema bars again, hides the search bar and the
 * result area, and clears MovieFragment's search state. It works on the same four layouts that
 * ShowSearchClickListener toggles the other way.
 */
package com.wd.view.movie;

import android.view.View;
import android.widget.LinearLayout;

final class HideSearchClickListener implements View.OnClickListener {

	final MovieFragment fragment;

	private final LinearLayout titleLayout;
	private final LinearLayout movieCinemaLayout;
	private final LinearLayout searchTitleLayout;
	private final LinearLayout searchLayout;

	HideSearchClickListener(final MovieFragment fragment,
			final LinearLayout titleLayout,
			final LinearLayout movieCinemaLayout,
			final LinearLayout searchTitleLayout,
			final LinearLayout searchLayout) {
		super();
		this.fragment = fragment;
		this.titleLayout = titleLayout;
		this.movieCinemaLayout = movieCinemaLayout;
		this.searchTitleLayout = searchTitleLayout;
		this.searchLayout = searchLayout;
	}

	@Override
	public final void onClick(View view) {
		titleLayout.setVisibility(View.VISIBLE);
		movieCinemaLayout.setVisibility(View.VISIBLE);
		searchTitleLayout.setVisibility(View.GONE);
		searchLayout.setVisibility(View.GONE);

		// Resetting page and keyword makes the next search start fresh. Cinemas already listed
		// stay until SearchClickListener clears them.
		fragment.page = 0;
		fragment.keyword = "";
	}
}
