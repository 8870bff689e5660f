/*
 * Holds the child views of one recycled row in the order their ids were given, so
 * ViewHolderAdapter subclasses can fetch them by index.
 */
package com.wd.view.space.adapter;

import android.view.View;

import java.util.ArrayList;

final class ViewHolder {
	private ArrayList<View> views = new ArrayList<View>();

	public final ArrayList<View> getViews() {
		return views;
	}

	public final void addView(View view) {
		views.add(view);
	}
}
