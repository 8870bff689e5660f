/*
 * Enters search mode by hiding the title and movie/cinema bars and showing the search bar and
 * result area. MovieFragment.initView supplies the four layouts. Unlike HideSearchClickListener,
 * it leaves page and keyword as they were.
 */
package com.wd.view.movie;

import android.view.View;
import android.widget.LinearLayout;

final class ShowSearchClickListener implements View.OnClickListener {

	final MovieFragment fragment;

	private final LinearLayout titleLayout;
	private final LinearLayout movieCinemaLayout;
	private final LinearLayout searchTitleLayout;
	private final LinearLayout searchLayout;

	ShowSearchClickListener(final MovieFragment fragment,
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
		titleLayout.setVisibility(View.GONE);
		movieCinemaLayout.setVisibility(View.GONE);
		searchTitleLayout.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.VISIBLE);
	}
}
