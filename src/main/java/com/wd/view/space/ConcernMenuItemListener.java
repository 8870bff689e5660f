/*
 * Handles swipe-menu clicks on concern rows: index 0, the one item ConcernMenuBuilder adds, shows
 * a toast and cancels the concern for that row.
 */
package com.wd.view.space;

import com.wd.common.util.CommonUtils;
import com.wd.model.ActivityItem;
import com.wd.view.space.listview.MenuItemClickListener;

import java.util.List;

final class ConcernMenuItemListener implements MenuItemClickListener {
	final ConcernActivity activity;
	private final List items;

	ConcernMenuItemListener(ConcernActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final boolean onMenuItemClick(int position, int index) {
		// The item is read before the switch, so position must be valid even when the index is not
		// handled.
		ActivityItem item = (ActivityItem)items.get(position);
		switch(index) {
		case 0: {
			CommonUtils.showToast("删除活动", false);
			ConcernActivity.cancelConcern(activity, item);
			break;
		}
		}

		return false;
	}
}
