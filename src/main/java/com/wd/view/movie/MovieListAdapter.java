/*
 * Turns a list of movies into rows built by MovieListViewHolder. The holder reads the adapter's
 * movies, mode, imageLoader and activity fields directly. mode decides the row action button: 0
 * opens sessions and 1 saves the movie. setMovies replaces both the list and the mode, then
 * redraws. cancelLoad stops pending image loads and drops the loader when the owning screen is
 * destroyed.
 */
package com.wd.view.movie;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umov.android.R;
import com.wd.common.application.ApplicationData;
import com.wd.common.util.ImageLoader;
import com.wd.model.Movie;

import java.util.List;

public final class MovieListAdapter extends BaseAdapter {

	Activity activity;

	ImageLoader imageLoader;

	List<Movie> movies = null;
	int mode = 0;

	public MovieListAdapter(Activity activity, List<Movie> movies) {
		super();
		this.activity = activity;
		this.movies = movies;

		imageLoader = new ImageLoader();
	}

	public final void cancelLoad() {
		if (imageLoader != null) {
			imageLoader.cancelAll();
			imageLoader = null;
		}
	}

	public final void setMovies(List<Movie> movies, int mode) {
		this.movies = movies;
		this.mode = mode;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null list gives 0 rows, and getItem then returns null.
		int count = 0;

		if (movies != null) {
			count = movies.size();
		}

		return count;
	}

	@Override
	public final Object getItem(int pos) {
		Object obj = null;

		if (movies != null) {
			obj = movies.get(pos);
		}

		return obj;
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

	/**
	 * The holder of the row being bound, reassigned on every getView call.
	 */
	private MovieListViewHolder holder;

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		View view = convertView;
		try {
			// A recycled row reuses the holder stored in its tag. A new row is inflated with the
			// application context and gets a new holder.
			if (convertView == null) {
				view = View
						.inflate(
								ApplicationData.instance,
								R.layout.activity_main_moive_list_adapter_layout,
								null);
				holder = new MovieListViewHolder(this, view);
				view.setTag(holder);
			} else {
				holder = (MovieListViewHolder) view.getTag();
			}

			holder.bind(pos);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}
}
