package com.wd.view.space;

import android.view.View;
import android.widget.AdapterView;

import com.wd.model.ActivityItem;

import java.util.List;

/**
 * Opens the detail for a tapped concern row.
 */
final class ConcernItemClickListener implements AdapterView.OnItemClickListener {
	final ConcernActivity activity;
	private final List items;

	ConcernItemClickListener(ConcernActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The bounds check uses activity.concernList, but the item is read from items, so the two
		// lists must have the same length.
		if(position < activity.concernList.size() && position >= 0) {
			ActivityItem item = (ActivityItem)items.get(position);
			ConcernActivity.openActivityDetails(activity, item);
		}
	}
}
