/*
 * Starts loading the next page when the footer is clicked, showing a loading text and spinner that
 * ListLoadCallback later resets to idle.
 */
package com.wd.view.events;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener
{
	final EventsFragment fragment;

	LoadMoreClickListener(EventsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		// a visible progress bar means a request is already running
		if (this.fragment.footerProgress.getVisibility() == View.INVISIBLE)
		{
			this.fragment.footerText.setText("获取数据中...");
			this.fragment.footerProgress.setVisibility(View.VISIBLE);
			this.fragment.requestPage();
		}
	}

}
