/*
 * Opens the full new-movie list screen, NewListActivity, when the home page's more-movies button
 * is tapped.
 */
package com.wd.view.home;

import android.content.Intent;
import android.view.View;

/**
 * 更多新片按钮单击事件
 */
final class MovieMoreClickListener implements View.OnClickListener {
	MovieMoreClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), NewListActivity.class);
		fragment.startActivity(intent);
	}

	final HomeFragment fragment;
}
