/*
 * Closes the details screen when its back control is clicked, by finishing the activity it was
 * given.
 */
package com.wd.view.events;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{
	final EventsDetailsActivity activity;

	BackClickListener(EventsDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}

}
