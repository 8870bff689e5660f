package com.wd.view.space.listview;

/**
 * A tap on a swipe-menu entry. Returning false closes the row's menu.
 */
public interface MenuItemClickListener {
	boolean onMenuItemClick(int position, int index);
}
