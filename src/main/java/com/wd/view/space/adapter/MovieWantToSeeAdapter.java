/*
 * Feeds the want-to-see movie list to a list view, inflating a row layout only for new views and
 * handing the filling to a WantToSeeViewHolder. The holder reads items, imageLoader, showDelete
 * and activity directly from this adapter, so these package-private fields are shared state.
 * setItems swaps the list and redraws, while setShowDelete takes effect only on the next redraw.
 */
package com.wd.view.space.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umov.android.R;
import com.wd.common.application.ApplicationData;
import com.wd.common.util.ImageLoader;
import com.wd.model.Movie;
import com.wd.view.space.MovieWantToSeeActivity;

import java.util.List;

/**
 * 我想看的电影的适配器
 *
 */
public final class MovieWantToSeeAdapter extends BaseAdapter {

	ImageLoader imageLoader;

	private WantToSeeViewHolder holder;
	List<Movie> items = null;
	MovieWantToSeeActivity activity;
	boolean showDelete;
	
	public MovieWantToSeeAdapter(MovieWantToSeeActivity activity,
			List<Movie> items) {
        this.items = items;
        this.activity = activity;
        imageLoader = new ImageLoader();
    }
	
	/**
	 * Cancels pending image loads and clears the loader; the null check makes a second call do
	 * nothing.
	 */
	public final void destroy() {
		if(null != imageLoader) {
			imageLoader.cancelAll();
			imageLoader = null;
		}
	}
	
	public final void setItems(List<Movie> items) {
		this.items = items;
		//更新数据
		this.notifyDataSetChanged();
	}
	
	/**
	 * Only stores the flag, which rows read in bind, so visible rows change only after
	 * notifyDataSetChanged or setItems.
	 */
	public final void setShowDelete(boolean showDel) {
		this.showDelete=showDel;
	}
	
	public final boolean isShowDelete() {
		return showDelete;
	}
	
	@Override
	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (items != null) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Exceptions from inflating or binding are printed rather than thrown, and the view is
		// returned as it stands.
		try {
			//创建视图
			if (convertView == null) {
				convertView = View.inflate(ApplicationData.instance,
						R.layout.user_movie_wantsee_adapter, null);

				// The holder is stored as the view's tag, so a recycled convertView reuses its
				// looked-up children instead of searching again.
				holder = new WantToSeeViewHolder(this, convertView);

				//注册重用
				convertView.setTag(holder);
			} else {
				holder=(WantToSeeViewHolder)convertView.getTag();
			}

			holder.bind(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
