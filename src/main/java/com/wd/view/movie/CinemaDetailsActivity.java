/*
 * Shows the details of one cinema. initData reads the cinema id from the launching intent and
 * starts a CinemaDetailTask, and showDetails fills the screen from a Cinema. showDetails wires the
 * share button, icon, album, address, schedule list, a gallery of the cinema's movies and an ad
 * row, and hands each click to its own listener class. The gallery, its selection listener and the
 * movie-row listener share one movies list, and the selection listener also receives the schedule
 * and gallery adapters. One ImageLoader serves the icon and album images and is cancelled in
 * onDestroy.
 */
package com.wd.view.movie;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.common.util.ImageLoader;
import com.wd.common.view.BaseActivity;
import com.wd.model.ActivityItem;
import com.wd.model.Cinema;
import com.wd.model.Movie;
import com.wd.model.MovieSession;
import com.wd.net.request2.CinemaDetailTask;
import com.wd.view.home.GalleryFlow;
import com.wd.view.home.GalleryAdapter;

import java.util.List;

/**
 *电影院子详情界面 
 */
public class CinemaDetailsActivity extends  BaseActivity{
	/**
	 * 影院id。
	 */
	private String cinemaId;
	
	/**
	 * The movie selected in the gallery.
	 */
	int selectedIndex=0;
	/**
	 * Created in initData and cleared in onDestroy. showDetails draws through it, so it needs
	 * initData to have run first.
	 */
	ImageLoader imageLoader;

	/**
	 * 将影院详情数据填充到界面。
	 * @param activity 影院详情界面
	 * @param cinema 影院详情数据
	 */
	static void showDetails(CinemaDetailsActivity activity, Cinema cinema) {
		((ImageButton) activity.findViewById(R.id.activity_cinema_details_ib_share))
				.setOnClickListener(new CinemaShareClickListener(activity, cinema));
		
		// 影院图标
		ImageView iconView = (ImageView) activity.findViewById(R.id.activity_cinema_details_layout_iv_icon);
		// Icon and album URLs go through CommonUtils.resolveUrl before loading, as the hot-news
		// rows do.
		String iconUrl = CommonUtils.resolveUrl(cinema.getImgUrl());
		activity.imageLoader.display(iconUrl, iconView, R.drawable.moive_cover_default, true);
		
		// 影院相册，显示第一张图片
		ImageButton albumButton = (ImageButton) activity.findViewById(R.id.activity_cinema_details_layout_ib_cinemalbum);
		// The album field holds comma-separated URLs: for "a.jpg,b.jpg" the button shows a.jpg,
		// and the photo listener receives both.
		String[] albumUrls = cinema.getAlbumUrls().split(",");
		if (albumUrls != null && albumUrls.length > 0) {
			String firstUrl = CommonUtils.resolveUrl(albumUrls[0]);
			activity.imageLoader.display(firstUrl, albumButton, R.drawable.moive_cover_default, true);
		}
		albumButton.setOnClickListener(new CinemaPhotoClickListener(activity, albumUrls));
		
		((TextView) activity.findViewById(R.id.activity_cinema_details_layout_tv_cinema_name)).setText(cinema.getName());
		((TextView) activity.findViewById(R.id.activity_cinema_details_layout_iv_cinema_address)).setText(cinema.getAddress());
		((LinearLayout) activity.findViewById(R.id.activity_cinema_details_layout_ll_cinema_address))
				.setOnClickListener(new CinemaMapNavigationListener(activity, cinema));
		
		TextView movieNameView = (TextView) activity.findViewById(R.id.activity_cinema_details_layout_iv_movie_name);
		TextView movieScoreView = (TextView) activity.findViewById(R.id.activity_cinema_details_layout_tv_movie_score);
		
		// 放映列表
		ListView scheduleListView = (ListView) activity.findViewById(R.id.activity_cinema_details_layout_lv);
		scheduleListView.setSelector(R.drawable.selector_events_bg);
		scheduleListView.setDivider(new ColorDrawable(0xffe3e3e3));
		// The divider is 1dp, converted to pixels for this screen.
		scheduleListView.setDividerHeight(CommonUtils.dpToPx(1.0F));
		List<MovieSession> schedules = cinema.getSessions();
		SessionIdListAdapter scheduleAdapter = new SessionIdListAdapter(activity, schedules, cinema.getId());
		scheduleListView.setAdapter(scheduleAdapter);
		
		// 电影画廊
		List<Movie> movies = cinema.getMovies();
		GalleryAdapter galleryAdapter = new GalleryAdapter(activity, movies);
		GalleryFlow gallery = (GalleryFlow) activity.findViewById(R.id.my_gallery);
		gallery.setAdapter(galleryAdapter);
		// Starting at position 0 keeps the gallery in step with selectedIndex, whose initial value
		// is also 0.
		gallery.setSelection(0);
		// The selection listener and CinemaMovieClickListener both use this same movies list. Positions
		// reported by the gallery must index into it.
		gallery.setOnItemSelectedListener(new CinemaSpinnerSelectedListener(activity, movies, movieNameView,
				movieScoreView, scheduleAdapter, galleryAdapter));
		((LinearLayout) activity.findViewById(R.id.activity_cinema_details_layout_ll_movie))
				.setOnClickListener(new CinemaMovieClickListener(activity, movies));
		
		// 广告
		ActivityItem ad = cinema.getActivities().get(0);
		((LinearLayout) activity.findViewById(R.id.activity_cinema_details_layout_ll_ad))
				.setOnClickListener(new CinemaAdClickListener(activity, ad));
		((TextView) activity.findViewById(R.id.activity_cinema_details_layout_tv_ad)).setText(ad.getName());
	}

	/**
	 * 获取页面的id
	 */
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_cinema_details_layout;
	}

	/**
	 * 获取页面的元素进行设置
	 */
	@Override
	protected final void initView() {
		// 返回按钮处理
		LinearLayout backView = (LinearLayout)findViewById(R.id.activity_cinema_details_ib_back);
		backView.setOnClickListener(new CinemaBackListener(this));	
	}
 
	/**
	 * 加载页面填充的数据 。
	 */
	@Override
	protected final void initData() {
		
		// 实例化编解码器
		imageLoader = new ImageLoader();
		
		//获取参数
		Intent intent = getIntent();
		if (intent != null) {
			Bundle data = intent.getExtras();
			// The key "cinemaId" matches the extra that CinemaListFragment.onItemClick puts into
			// its intent.
			cinemaId = data.getString("cinemaId");
			
			//加载电影院子详情  
			// The task is not kept. Its result reaches the screen only through
			// CinemaDetailsCallback.
			new CinemaDetailTask(this, cinemaId,
					new CinemaDetailsCallback(this));
		}

	}
	
	/**
	 * 处理按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Android 系统回调函数 。
	 */
	@Override
	protected void onDestroy() {
		// 注销图片编解码器资源
		if (imageLoader != null) {
			// Cancelling before clearing stops any image loads still pending for this screen's
			// views.
			imageLoader.cancelAll();
			imageLoader = null;
		}
		// super.onDestroy runs last, after the loader is released.
		super.onDestroy();
	}
}
