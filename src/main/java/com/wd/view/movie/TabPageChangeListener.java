/*
 * Keeps MovieFragment's hot and later buttons highlighted to match the pager page when the user
 * swipes between the two movie lists.
 */
package com.wd.view.movie;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final MovieFragment fragment;

	TabPageChangeListener(final MovieFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		// Pages 0 and 1 are the only ones handled, and other positions are ignored. This calls
		// highlightTab rather than selectTab, which would set the pager's page again.
		switch (position) {
		case 0:
			fragment.highlightTab(0);
			break;
		case 1:
			fragment.highlightTab(1);
			break;
		default:
			break;
		}
	}
}
