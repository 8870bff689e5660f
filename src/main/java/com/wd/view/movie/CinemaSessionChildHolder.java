/*
 * Holds the views of one session row and fills them from the session at a given group and child
 * position in the adapter's cinema list. Each bind also gives the buy button a new listener for
 * that session and cinema, so a recycled row never buys the session it showed before.
 */
package com.wd.view.movie;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.Cinema;
import com.wd.model.MovieSession;

/**
 * 排期列表-子布局-显示电影排期信息
 */
final class CinemaSessionChildHolder {
	final CinemaSessionAdapter adapter;
	private TextView timeText = null; // 时间
	private TextView dateText = null; // 日期
	private TextView infoText = null; // 基本信息
	private TextView typeText = null; // 类型
	private TextView priceText = null; // 价格
	private Button buyButton = null; // 售票按钮

	public CinemaSessionChildHolder(CinemaSessionAdapter adapter, View view) {
		this.adapter = adapter;
		timeText = (TextView) view
				.findViewById(R.id.activity_sessionid_list_adapter_tv_time);
		dateText = (TextView) view
				.findViewById(R.id.activity_sessionid_list_adapter_tv_date);
		infoText = (TextView) view
				.findViewById(R.id.activity_sessionid_list_adapter_tv_basicinfo);
		typeText = (TextView) view
				.findViewById(R.id.activity_sessionid_list_adapter_tv_type2);
		priceText = (TextView) view
				.findViewById(R.id.activity_sessionid_list_adapter_tv_price);
		buyButton = (Button) view
				.findViewById(R.id.activity_sessionid_list_adapter_btn_buy);
	}

	public final void bindChild(int groupPosition, int childPosition) {
		Cinema cinema = adapter.groups.get(groupPosition);
		final MovieSession session = cinema.getSessions()
				.get(childPosition);

		// For a start of 19:30 and an end of 21:30, the time text reads "19:30-21:30".
		timeText.setText(new StringBuilder(String.valueOf(session.getStartTime())).append(
				"-").append(session.getEndTime()).toString());
		dateText.setText(session.getDate());
		infoText.setText(session.getBasicInfo());
		// The type label is cleared on every bind, so a recycled row keeps no old text there.
		typeText.setText("");
		priceText.setText("￥" + session.getPrice());
		buyButton.setOnClickListener(new SessionBuyClickListener(this, session,
				cinema));
	}
}
