/*
 * Implements MenuSwipeListener for ConcernActivity but declares no methods, keeping only the
 * activity reference.
 */
package com.wd.view.space;

import com.wd.view.space.listview.MenuSwipeListener;

final class ConcernListActionListener implements MenuSwipeListener {
	final ConcernActivity activity;

	ConcernListActionListener(ConcernActivity activity) {
		this.activity = activity;
	}
}
