/*
 * Caches the five child views of one ticket row. On each bind it fills them from the adapter's
 * tickets at that position, loading the poster through the adapter's shared image loader.
 */
package com.wd.view.space.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.model.OrderInfo;

/**
 * 显示我的影票的试图 
 *
 */
public final class TicketViewHolder {
	private ImageView posterView;
	private TextView titleView;
	private TextView cinemaView;
	private TextView countView;
	private TextView timeView;
	final TicketAdapter adapter;
	
	public TicketViewHolder(TicketAdapter adapter,View view) {
		//设置内容显示位置
		this.adapter=adapter;
		posterView = (ImageView) view.findViewById(R.id.movie_image);
		titleView = (TextView) view.findViewById(R.id.movie_name);
		cinemaView = (TextView) view.findViewById(R.id.cinema_name);
		countView = (TextView) view.findViewById(R.id.ticket_count);
		timeView = (TextView) view.findViewById(R.id.movie_time);
	}
	
	
	/**
	 *初始化显示影票的信息 
	 */
	public void bind(int position) {
		//绑定节目数据
		OrderInfo info = adapter.tickets.get(position);
		//异步加载图片
		String url=CommonUtils.resolveUrl(info.getImageUrl());
		// Every row uses the adapter's single loader; the holder keeps none of its own.
		adapter.imageLoader.display(url, posterView, R.drawable.moive_cover_default, true);
		
		titleView.setText(info.getMovieName());
		timeView.setText(info.getMovieTime());
		// If the count is an int, passing it straight to setText would be read as a string
		// resource id.
		countView.setText(String.valueOf(info.getTicketCount()));
		cinemaView.setText(info.getCinemaName());
	}
}
