/*
 * Backs the events list. It shows a list of items that the fragment owns, and it creates or reuses
 * row views, keeping an EventViewHolder in each view's tag. It also owns one image loader that the
 * holders use and that release cancels.
 */
package com.wd.view.events;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umov.android.R;
import com.wd.model.ActivityItem;
import com.wd.common.application.ApplicationData;
import com.wd.common.util.ImageLoader;

import java.util.List;

public final class EventsAdapter extends BaseAdapter
{
	ImageLoader imageLoader;
	List<ActivityItem> items = null;
	/**
	 * Holds only the most recently bound holder; each row's own holder lives in that row view's
	 * tag.
	 */
	private EventViewHolder holder;

	public EventsAdapter(List<ActivityItem> items)
	{
		this.items = items;
		this.imageLoader = new ImageLoader();

	}

	/**
	 * Cancels any pending image loads and drops the loader, so a second call does nothing.
	 */
	public final void release()
	{
		if (this.imageLoader != null)
		{
			this.imageLoader.cancelAll();
			this.imageLoader = null;
		}
	}

	public final void setItems(List<ActivityItem> newItems)
	{
		this.items = newItems;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount()
	{
		// A null list counts as empty.
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public final Object getItem(int position)
	{
		return this.items != null ? this.items.get(position) : null;
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		try
		{
			// A new row view is inflated only when no recycled view is offered; otherwise the
			// holder stored in the recycled view's tag is reused.
			if (convertView == null) {
				convertView = View.inflate(ApplicationData.instance,
						R.layout.activity_main_events_list_adapter_layout, null);

				this.holder = new EventViewHolder(this, convertView);
				convertView.setTag(this.holder);
			} else {
				this.holder = ((EventViewHolder) convertView.getTag());
			}
			this.holder.bind(position);
		}catch (Exception e){
			e.printStackTrace();
			return convertView;
		}
		return convertView;
	}

}
