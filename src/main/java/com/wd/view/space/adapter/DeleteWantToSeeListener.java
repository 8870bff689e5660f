/*
 * Handles a click on one row's delete icon by starting a MovieSaveTask for that row's movie,
 * passing 1, with a DeleteCallback that refreshes the list once the request succeeds.
 */
package com.wd.view.space.adapter;

import android.view.View;

import com.wd.model.Movie;
import com.wd.net.request2.MovieSaveTask;

/**
 * 删除想看的电影
 *
 */
final class DeleteWantToSeeListener implements View.OnClickListener {
	final WantToSeeViewHolder holder;
	private final Movie info;
	
	DeleteWantToSeeListener(WantToSeeViewHolder holder, Movie info){
		this.holder=holder;
		this.info=info;
	}
	public void onClick(View v) {
		new MovieSaveTask(holder.adapter.activity, info.getId(), 1,new DeleteCallback(this));
	}
}
