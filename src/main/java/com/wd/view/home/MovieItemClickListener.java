package com.wd.view.home;

import android.view.View;
import android.widget.AdapterView;

import com.wd.model.MovieItem;
import com.wd.view.ActivityNavigator;

import java.util.List;

/**
 * 新片列表单击事件
 * 
 */
final class MovieItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Keeps the same list given to MovieItemAdapter, so position indexes the tapped row directly.
	 */
	MovieItemClickListener(HomeFragment fragment, List items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MovieItem item = (MovieItem) items.get(position);
		// Opens the item's URL in the in-app browser.
		ActivityNavigator.startBrowserActivity(fragment.getActivity(), item.getUrl());
	}

	final HomeFragment fragment;
	private final List items;
}
