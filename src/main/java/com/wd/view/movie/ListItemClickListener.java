/*
 * MovieFragment.initView registers this as the item click handler of the cinema search list. It
 * keeps that fragment, and its onItemClick body performs no action.
 */
package com.wd.view.movie;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

	final MovieFragment fragment;

	ListItemClickListener(final MovieFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> list, View view, int index,
			long id) {

	}
}
