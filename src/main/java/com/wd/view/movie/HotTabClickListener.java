/*
 * Clicking the hot tab calls MovieFragment.selectTab(0), which shows the first pager page.
 */
package com.wd.view.movie;

import android.view.View;

final class HotTabClickListener implements View.OnClickListener {

	final MovieFragment fragment;

	HotTabClickListener(final MovieFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.selectTab(0);
	}
}
