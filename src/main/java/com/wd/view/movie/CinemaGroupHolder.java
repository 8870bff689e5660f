/*
 * Holds the views of one cinema group row, looked up once when the row is inflated, and fills them
 * from the adapter's cinema list whenever the row is bound. The adapter stores one holder as the
 * tag of each row view, so bindGroup may run many times on the same holder for different
 * positions.
 */
package com.wd.view.movie;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.Cinema;
import com.wd.common.util.CommonUtils;

/**
 * 排期列表-组布局-显示电影院信息
 */
final class CinemaGroupHolder {
	final CinemaSessionAdapter adapter;
	private ImageView coverImage = null; // 封面
	private TextView nameText = null; // 名字
	private TextView distanceText = null; // 距离
	private TextView addressText = null; // 地址
	private TextView avgPriceText = null; // 均价
	private TextView screenTypeText = null; // 放映类型
	private LinearLayout containerLayout = null; // 容器

	/**
	 * The view must be inflated from the cinema group layout, or these lookups return null.
	 */
	public CinemaGroupHolder(CinemaSessionAdapter adapter, View view) {
		this.adapter = adapter;
		containerLayout = (LinearLayout) view
				.findViewById(R.id.activity_main_movie_cinema_list_adapter_ll);
		coverImage = (ImageView) view
				.findViewById(R.id.activity_main_movie_cinema_list_adapter_iv);
		nameText = (TextView) view
				.findViewById(R.id.activity_main_movie_cinema_list_adapter_tv_name);
		distanceText = (TextView) view
				.findViewById(R.id.activity_main_movie_cinema_list_adapter_tv_distance);
		addressText = (TextView) view
				.findViewById(R.id.activity_main_movie_cinema_list_adapter_tv_address);
		avgPriceText = (TextView) view
				.findViewById(R.id.activity_main_movie_cinema_list_adapter_tv_avgprice);
		screenTypeText = (TextView) view
				.findViewById(R.id.activity_main_movie_cinema_list_adapter_tv_screentype);
	}

	public final void bindGroup(int position) {
		Cinema cinema = adapter.groups.get(position);
		// The container layout is hidden for the first group and shown for every later one, so
		// position 0 never displays it.
		if (position > 0) {
			containerLayout.setVisibility(View.VISIBLE);
		} else {
			containerLayout.setVisibility(View.GONE);
		}
		String imgUrl = CommonUtils.resolveUrl(cinema.getImgUrl());
		// The cover is loaded through the image loader shared by the adapter, which is given the
		// resolved URL and the default cover drawable.
		adapter.imageLoader.display(imgUrl, coverImage,
				R.drawable.moive_cover_default, true);
		nameText.setText(cinema.getName());
		distanceText.setText(cinema.getDistance());
		addressText.setText(cinema.getAddress());
		avgPriceText.setText(cinema.getAvgPrice());
		screenTypeText.setText(cinema.getScreenType());
	}
}
