/*
 * Adapter that feeds the gallery's imageViews list. With two or more images it reports
 * Integer.MAX_VALUE items and wraps positions onto the list, so scrolling appears to loop.
 */
package com.wd.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class GalleryAdapter extends BaseAdapter {

	final MyPagerGalleryView gallery;

	GalleryAdapter(MyPagerGalleryView pagerGalleryView) {
		gallery = pagerGalleryView;
	}

	public final int getCount() {
		if (gallery.imageViews.size() < 2)
			return gallery.imageViews.size();
		else {
			return Integer.MAX_VALUE;
		}
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Wraps the position onto the list: with 3 views, position 7 gives 7 % 3 = 1. An empty
		// list reports a count of 0, so this method is not reached with size 0.
		return gallery.imageViews.get(position % gallery.imageViews.size());
	}
}
