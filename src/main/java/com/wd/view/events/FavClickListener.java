/*
 * Sends a follow request for the shown event when clicked, passing the activity's current favorite
 * flag. FavToggleCallback receives the button and updates the flag and icon once the request
 * succeeds.
 */
package com.wd.view.events;

import android.view.View;
import android.widget.ImageButton;

import com.wd.net.request.ActivityFollowTask;

final class FavClickListener implements View.OnClickListener
{
	final EventsDetailsActivity activity;
	private final String activityId;
	private final ImageButton favButton;

	FavClickListener(EventsDetailsActivity activity, String activityId,
	                 ImageButton favButton)
	{
		this.activity = activity;
		this.activityId = activityId;
		this.favButton = favButton;
	}

	@Override
	public final void onClick(View view)
	{
		new ActivityFollowTask(activity, activityId, activity.isFavorite,new FavToggleCallback(this, favButton));
	}

}
