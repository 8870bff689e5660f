/*
 * Caches the views of one event list row, so the adapter can rebind a recycled row without looking
 * its views up again. bind reads the item at a position from the adapter's list and fills in the
 * image, title, time and extra text.
 */
package com.wd.view.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.ActivityItem;
import com.wd.common.util.CommonUtils;

final class EventViewHolder
{
	final EventsAdapter adapter;
	private ImageView icon = null;
	private TextView title = null;
	private TextView subtitle = null;
	private TextView favText = null;
	private TextView timeText = null;

	public EventViewHolder(EventsAdapter adapter, View convertView)
	{
		this.adapter = adapter;
		this.icon = ((ImageView) convertView.findViewById(R.id.activity_main_events_list_adapter_layout_iv));
		this.title = ((TextView) convertView
				.findViewById(R.id.activity_main_events_list_adapter_layout_title));
		this.subtitle = ((TextView) convertView
				.findViewById(R.id.activity_main_events_list_adapter_layout_subtitle));
		this.favText = ((TextView) convertView
				.findViewById(R.id.activity_main_events_list_adapter_layout_tv_guanzhu));
		this.timeText = ((TextView) convertView
				.findViewById(R.id.activity_main_events_list_adapter_layout_tv_time));
	}

	public final void bind(int position)
	{
		ActivityItem item = this.adapter.items
				.get(position);

		// The item's image URL goes through CommonUtils.resolveUrl before the adapter's shared
		// loader displays it, with a default cover drawable passed along.
		String urlImg = CommonUtils.resolveUrl(item.getImageUrl());
		this.adapter.imageLoader.display(urlImg, icon,
				R.drawable.moive_cover_default, true);

		this.title.setText(item.getName());
		this.subtitle.setText(item.getTime());

		this.favText.setText(item.getExtra());
		// The time is written to both the subtitle and the time label.
		this.timeText.setText(item.getTime());

	}

}
