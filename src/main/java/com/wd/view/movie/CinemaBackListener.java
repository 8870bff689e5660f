/*
 * Closes the cinema details screen by finishing its activity when the bound view is clicked.
 */
package com.wd.view.movie;

import android.view.View;

final class CinemaBackListener implements View.OnClickListener {
	final CinemaDetailsActivity activity;

	CinemaBackListener(CinemaDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
