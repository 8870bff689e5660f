/*
 * Opens the city list from the events tab's city bar, using the fragment's host activity to start
 * it.
 */
package com.wd.view.events;

import android.view.View;

import com.wd.view.ActivityNavigator;

final class CityClickListener implements View.OnClickListener
{
	final EventsFragment fragment;

	CityClickListener(EventsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		ActivityNavigator.startCityList(this.fragment.activity);
	}
}
