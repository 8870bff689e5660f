/*
 * When its view is clicked, opens the URL of the activity item this listener was built with
 * through the movie details screen.
 */
package com.wd.view.movie;

import android.view.View;

import com.wd.model.ActivityItem;

final class MovieDetailsAdListener implements View.OnClickListener {
	final MovieDetailsActivity activity;
	private final ActivityItem item;

	MovieDetailsAdListener(MovieDetailsActivity activity,
								  ActivityItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		activity.openActivityItem(item.getUrl());
	}
}
