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
	 * Keeps the same list given to MovieItemAdapter, so arg2 indexes the tapped row directly.
	 */
	MovieItemClickListener(HomeFragment fragment, List items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		MovieItem item = (MovieItem) items.get(arg2);
		// Opens the item's URL in the in-app browser.
		ActivityNavigator.startBrowserActivity(fragment.getActivity(), item.getUrl());
	}

	final HomeFragment fragment;
	private final List items;
}
