/*
 * Fills the details screen once the detail request returns. It takes the loaded item and
 * overwrites its id, name and time with the values passed in at launch. It records the favorite
 * flag on the activity and wires the favorite button before writing the text fields.
 */
package com.wd.view.events;

import android.widget.ImageButton;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.ActivityItem;
import com.wd.net.DataCallback;

final class DetailsLoadCallback implements DataCallback
{
	final EventsDetailsActivity activity;
	private final String activityId;
	private final String activityName;
	private final String activityTime;

	DetailsLoadCallback(EventsDetailsActivity activity, String activityId,
                        String activityName, String activityTime)
	{
		this.activity = activity;
		this.activityId = activityId;
		this.activityName = activityName;
		this.activityTime = activityTime;
	}

	@Override
	public final void onError(Object result)
	{

	}

	@Override
	public final void onSuccess(Object result)
	{
		ActivityItem ai = (ActivityItem) result;
		// The id, name and time come from the launching intent and replace whatever the response
		// carried, so the title and time shown match what the list passed in.
		ai.setId(activityId);
		ai.setName(activityName);
		ai.setTime(activityTime);

		activity.isFavorite = ai.getIsSave();

		ImageButton fav = (ImageButton)activity.findViewById(R.id.activity_main_events_details_ib_fav);
		fav.setOnClickListener(new FavClickListener(activity, ai.getId(), fav));

		// A flag of 0 shows the plain icon and any other value shows the highlighted one, the same
		// split FavToggleCallback uses when it toggles.
		if (activity.isFavorite == 0)
			fav.setImageResource(R.drawable.selector_btn_fav);
		else
			fav.setImageResource(R.drawable.selector_btn_fav_h);

		((TextView)activity.findViewById(R.id.activity_main_events_details_tv_title)).setText(ai.getName());
		((TextView)activity.findViewById(R.id.activity_main_events_details_tv_name)).setText(ai.getName());
		((TextView)activity.findViewById(R.id.activity_main_events_details_tv_time)).setText(ai.getTime());
		((TextView)activity.findViewById(R.id.activity_main_events_details_tv_address)).setText(ai.getAddress());
		((TextView)activity.findViewById(R.id.activity_main_events_details_tv_content)).setText(ai.getContent());

	}
}
