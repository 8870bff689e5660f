/*
 * Holds the context and an ordered list of ListMenuItem entries for one row's swipe menu. Items
 * keep the order in which addMenuItem is called, and getMenuItems returns the live list.
 */
package com.wd.view.space.listview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one row's swipe menu, in display order.
 */
public final class ListMenu {

	private final Context context;
	private final List<ListMenuItem> menuItems = new ArrayList<ListMenuItem>();

	public ListMenu(Context context) {
		this.context = context;
	}

	public final Context getContext() {
		return context;
	}

	public final void addMenuItem(ListMenuItem item) {
		menuItems.add(item);
	}

	public final List<ListMenuItem> getMenuItems() {
		return menuItems;
	}
}
