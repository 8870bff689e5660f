/*
 * Clicking the later tab calls MovieFragment.selectTab(1), which shows the second pager page.
 */
package com.wd.view.movie;

import android.view.View;

final class LaterTabClickListener implements View.OnClickListener {

	final MovieFragment fragment;

	LaterTabClickListener(final MovieFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.selectTab(1);
	}
}
