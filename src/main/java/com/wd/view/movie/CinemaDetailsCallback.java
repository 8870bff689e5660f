/*
 * Passes a fetched cinema to CinemaDetailsActivity.showDetails together with the activity it was
 * built for. onError takes no action.
 */
package com.wd.view.movie;

import com.wd.model.Cinema;
import com.wd.net.DataCallback;

final class CinemaDetailsCallback implements DataCallback {

	final CinemaDetailsActivity activity;

	CinemaDetailsCallback(final CinemaDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object data) {
		// The cast requires the request to deliver a Cinema; any other type throws
		// ClassCastException.
		Cinema cinema = (Cinema) data;
		CinemaDetailsActivity.showDetails(activity, cinema);
	}

	@Override
	public final void onError(Object data) {
	}
}
