/*
 * Shows one event's details. initData reads the id, name and time from the launch intent and
 * starts a detail request, and that request's callback fills the screen. isFavorite is the
 * favorite flag that the favorite button's callbacks read and flip.
 */
package com.wd.view.events;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.umov.android.R;
import com.wd.common.view.BaseActivity;
import com.wd.net.request.ActivityDetailTask;

public class EventsDetailsActivity extends BaseActivity
{
	/**
	 * 0 means not favorited; the detail response and each successful toggle overwrite it.
	 */
	int isFavorite = 0 ;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.activity_main_events_details_layout;
	}

	@Override
	protected final void initView()
	{
		LinearLayout backBtn = (LinearLayout)findViewById(R.id.activity_main_events_details_ib_back);
		backBtn.setOnClickListener(new BackClickListener(this));

	}

	@Override
	protected final void initData()
	{
		Intent intent = getIntent();

		if (intent!= null)
		{
			Bundle extras = intent.getExtras();

			String activityId = extras.getString("activityId");
			String activityName = extras.getString("activityName");
			String activityTime = extras.getString("activityTime");

			// No reference to the task is kept; results reach the screen only through
			// DetailsLoadCallback.
			new ActivityDetailTask(this, activityId,new DetailsLoadCallback(this, activityId, activityName, activityTime));

		}
	}

	@Override
	public void onClick(View v)
	{
	}

	@Override
	public void onBackPressed()
	{
		closeWithAnimation();
	}

}
