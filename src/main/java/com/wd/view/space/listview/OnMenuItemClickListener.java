/*
 * Receives a swipe menu view and the index of its clicked item.
 */
package com.wd.view.space.listview;

public interface OnMenuItemClickListener {
	void onMenuItemClick(SwipeMenuView view, int position);
}
