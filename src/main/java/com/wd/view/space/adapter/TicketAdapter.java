/*
 * Feeds the user's ticket orders to a list view, inflating a row only for new views and caching a
 * TicketViewHolder on it as the tag. The holder reads tickets and imageLoader directly from this
 * adapter, so setTickets both replaces the shared list and triggers a redraw. A null list shows as
 * an empty list.
 */
package com.wd.view.space.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umov.android.R;
import com.wd.common.application.ApplicationData;
import com.wd.common.util.ImageLoader;
import com.wd.model.OrderInfo;

import java.util.List;

/**
 * 我的电子票的适配器 
 */
public final class TicketAdapter extends BaseAdapter {
	List<OrderInfo> tickets = null;
	ImageLoader imageLoader;
	private TicketViewHolder holder;
	private Activity activity;
	
	public TicketAdapter(Activity activity,List<OrderInfo> tickets) {
        this.activity=activity;
        this.tickets = tickets;
        imageLoader = new ImageLoader();
    }
	
	public final void setTickets(List<OrderInfo> tickets) {
		this.tickets = tickets;
		//更新数据
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (tickets != null) ? tickets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (tickets != null) ? tickets.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Errors in inflating or binding are printed rather than thrown, and the view is returned
		// as it is.
		try {
			//创建视图
			if (null == convertView) {
				convertView = View.inflate(ApplicationData.instance, R.layout.activity_user_ticket_item_adapter, null);
				
				
				holder = new TicketViewHolder(this,convertView);
				
				// The tag lets a recycled convertView skip the findViewById lookups the next time.
				convertView.setTag(holder);
			} else {
				holder=(TicketViewHolder)convertView.getTag();
			}
			
			//绑定数据
			holder.bind(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
