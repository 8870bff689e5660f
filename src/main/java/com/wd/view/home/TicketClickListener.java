package com.wd.view.home;

import android.util.Log;
import android.view.View;

import com.wd.model.Movie;
import com.wd.view.ActivityNavigator;

import java.util.List;

/**
 * 电影列表界面 - 电影Viewpage的元素单击事件实现类。
 */
final class TicketClickListener implements View.OnClickListener {
	
	/**
	 * 外部类。
	 */
	final HomeFragment fragment;
	
	/**
	 * 电影列表。
	 */
	private final List movies;
	
	/**
	 * 创建一个TicketClickListener对象。
	 * @param homeFragment 首页界面
	 * @param movies 电影列表
	 */
	TicketClickListener(final HomeFragment homeFragment, final List movies) {
		this.fragment = homeFragment;
		this.movies = movies;
	}

	/**
	 * Android系统回调函数 。
	 */
	@Override
	public final void onClick(View view) {
		// The index comes from fragment.selectedIndex when the click happens, not from the clicked
		// view, so it must already point into movies.
		Movie selectedMovie = (Movie) movies.get(fragment.selectedIndex);
		Log.e("wd", "选座购票信息：" + selectedMovie.getId());
		// 跳转到放映列表界面
		ActivityNavigator.startMovieSessionList(fragment.activity, 
											    selectedMovie.getId(),
											    selectedMovie.getName(), 
											    selectedMovie.getVersion(),
											    selectedMovie.getScore());
	}

}
