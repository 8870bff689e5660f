package com.wd.view.space.listview;

/**
 * Fills the swipe menu of each row.
 */
public interface MenuCreator {
	void create(ListMenu menu);
}
