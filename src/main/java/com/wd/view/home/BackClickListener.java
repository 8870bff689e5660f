/*
 * Closes the city list screen when its back control is tapped, by finishing the activity it was
 * given.
 */
package com.wd.view.home;

import android.view.View;

/**
 * 返回按钮。点击后finish掉当前activity
 * 
 */
final class BackClickListener implements View.OnClickListener {
	BackClickListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

	final CityListActivity activity;
}
