/*
 * Opens the advertisement at a banner position in a browser activity, launched from the activity
 * that hosts the given cinema list fragment.
 */
package com.wd.view.movie;

import com.wd.model.Advertisement;
import com.wd.common.view.OnPageChangedListener;
import com.wd.view.ActivityNavigator;

import java.util.List;

final class CinemaBannerClickListener implements OnPageChangedListener {
	final CinemaListFragment fragment;
	private final List advertisements;

	CinemaBannerClickListener(CinemaListFragment fragment, List advertisements) {
		this.fragment = fragment;
		this.advertisements = advertisements;
	}

	@Override
	public final void onPageChanged(int position) {
		// Each item of the raw list is cast on use, and the position must lie inside the list or
		// get throws.
		Advertisement ad = (Advertisement) advertisements.get(position);
		ActivityNavigator.startBrowserActivity(fragment.getActivity(), ad.getUrl());
	}
}
