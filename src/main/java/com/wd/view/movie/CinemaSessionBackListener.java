/*
 * Closes the cinema session list screen when its back control is clicked.
 */
package com.wd.view.movie;

import android.view.View;

/**
 * 点击返回
 */
final class CinemaSessionBackListener implements View.OnClickListener {
	final CinemaSessionListActivity activity;

	CinemaSessionBackListener(CinemaSessionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
