/*
 * Keeps the four child views of one want-to-see row and fills them from the adapter's items at a
 * given position. It loads the cover through the adapter's shared loader and shows the delete icon
 * only while the adapter's showDelete flag is set.
 */
package com.wd.view.space.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.model.Movie;

/**
 * 想看的试图
 *
 */
final class WantToSeeViewHolder {
	private TextView timeView;
	private ImageView coverView;
	private TextView nameView;
	private ImageView deleteView;
	final MovieWantToSeeAdapter adapter;
	
	public WantToSeeViewHolder(MovieWantToSeeAdapter adapter, View view) {
		coverView = null;
		nameView = null;
		timeView = null;
		deleteView = null;
		
		//设置内容显示位置
		this.adapter= adapter;
		coverView = (ImageView) view.findViewById(R.id.want_to_see_image);
		nameView = (TextView) view.findViewById(R.id.want_to_see_film_name);
		timeView = (TextView) view.findViewById(R.id.want_to_see_time);
		deleteView = (ImageView) view.findViewById(R.id.deletel_film);
		
	}
	
	
	public void bind(int position) {
		Movie movie= adapter.items.get(position);
		//异步加载图片
		String url=CommonUtils.resolveUrl(movie.getImageUrl());
		adapter.imageLoader.display(url, coverView, R.drawable.moive_cover_default, true);
		nameView.setText(movie.getName());
		timeView.setText(movie.getTime());
		
		Log.e("wd", "yes or no----"+adapter.showDelete);
		// Visibility is set in both branches because row views are recycled, and a row first bound
		// in delete mode would otherwise keep its icon.
		if(adapter.showDelete) {
			deleteView.setVisibility(View.VISIBLE);
			// A new listener on each bind captures this movie and replaces the one left from the
			// row's previous position.
			deleteView.setOnClickListener(new DeleteWantToSeeListener(this,movie));
		}else {
			deleteView.setVisibility(View.GONE);
		}
		
	}
}
