/*
 * Clicking the cinema tab makes MovieFragment call showCinemaTab, which shows the cinema layout.
 */
package com.wd.view.movie;

import android.view.View;

final class CinemaTabClickListener implements View.OnClickListener {

	final MovieFragment fragment;

	CinemaTabClickListener(final MovieFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.showCinemaTab();
	}
}
