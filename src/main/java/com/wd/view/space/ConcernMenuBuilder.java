/*
 * Builds the swipe menu for a concern row from one item with the default background and icon,
 * sized by ScreenUtils.getMenuWidth. The only menu index it produces is 0.
 */
package com.wd.view.space;

import com.wd.view.space.listview.ListMenu;
import com.wd.view.space.listview.ListMenuItem;
import com.wd.view.space.listview.MenuCreator;
import com.wd.view.space.util.ScreenUtils;

final class ConcernMenuBuilder implements MenuCreator {
	final ConcernActivity activity;

	ConcernMenuBuilder(ConcernActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void create(ListMenu menu) {
		ListMenuItem item = new ListMenuItem(activity.getApplicationContext());
		item.setDefaultBackground();
		item.setWidth(ScreenUtils.getMenuWidth(activity));
		item.setDefaultIcon();
		menu.addMenuItem(item);
	}
}
