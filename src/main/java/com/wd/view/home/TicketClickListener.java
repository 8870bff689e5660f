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
	final HomeFragment outer;
	
	/**
	 * 电影列表。
	 */
	private final List tickets;
	
	/**
	 * 创建一个TicketClickListener对象。
	 * @param homeFragment 首页界面
	 * @param tickets 电影列表
	 */
	TicketClickListener(final HomeFragment homeFragment, final List tickets) {
		this.outer = homeFragment;
		this.tickets = tickets;
	}

	/**
	 * Android系统回调函数 。
	 */
	@Override
	public final void onClick(View view) {
		// The index comes from outer.selectedIndex when the click happens, not from the clicked
		// view, so it must already point into tickets.
		Movie selectedMovie = (Movie) tickets.get(outer.selectedIndex);
		Log.e("wd", "选座购票信息：" + selectedMovie.getId());
		// 跳转到放映列表界面
		ActivityNavigator.startMovieSessionList(outer.activity, 
											    selectedMovie.getId(),
											    selectedMovie.getName(), 
											    selectedMovie.getVersion(),
											    selectedMovie.getScore());
	}

}
