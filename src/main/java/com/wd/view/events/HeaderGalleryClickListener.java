/*
 * Opens the banner item at the position the gallery reports, using the banner list it was built
 * with rather than the fragment's rows.
 */
package com.wd.view.events;

import com.wd.model.ActivityItem;
import com.wd.common.view.OnPageChangedListener;

import java.util.List;

final class HeaderGalleryClickListener implements OnPageChangedListener
{
	final EventsFragment fragment;
	private final List items;

	HeaderGalleryClickListener(EventsFragment fragment, List items)
	{
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public final void onPageChanged(int position)
	{
		ActivityItem item = (ActivityItem) items.get(position);
		fragment.openItem(item);
	}

}
