/*
 * Supplies poster image views for the home page's movie gallery, keeping one ImageView per movie
 * index. The selected poster is laid out at 130x180 dp and the others at 110x152 dp.
 * HomeGallerySelectListener calls setSelectedPosition whenever the selection changes, and
 * notifyDataSetChanged then re-lays out every poster. Posters load through ImageLoader from the
 * resolved image URL, and a default cover is used when there is no URL.
 */
package com.wd.view.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.umov.android.R;
import com.wd.model.Movie;
import com.wd.common.util.CommonUtils;
import com.wd.common.util.ImageLoader;

import java.util.List;

/**
 * 影片推荐画廊适配器，选中项显示为大图
 * 
 */
public final class GalleryAdapter extends BaseAdapter {
	public GalleryAdapter(Activity activity, List<Movie> movies) {
		this.movies = movies;
		imageLoader = new ImageLoader();
		this.activity = activity;
		// The array is sized once from the list passed in, with one slot per movie, so the list
		// must not grow after construction or getView would index past the array.
		imageViews = new ImageView[movies.size()];
	}

	public final void setSelectedPosition(int selectedPosition) {
		// Skipping an unchanged position avoids a needless relayout when the same poster is
		// reselected.
		if (this.selectedPosition != selectedPosition) {

			this.selectedPosition = selectedPosition;
			notifyDataSetChanged();
		}

	}

	public final int getCount() {
		return movies != null ? movies.size() : 0;
	}

	public final Object getItem(int position) {
		if (movies != null)
			return movies.get(position);
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	private ImageLoader imageLoader;

	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;
		// Views are kept per position instead of being taken from convertView, so each poster
		// keeps its own ImageView and loaded image.
		if (imageViews[position] == null) {
			imageView = new ImageView(this.activity);
			imageView.setLayoutParams(new Gallery.LayoutParams(CommonUtils
					.dpToPx(130.0F), CommonUtils.dpToPx(180.0F)));
			imageViews[position] = imageView;
		} else {
			imageView = imageViews[position];
		}

		// Only the selected position gets the larger size. For example, after selecting position
		// 2, positions 0, 1 and 3 shrink to 110x152 dp.
		if (this.selectedPosition == position) {
			imageView.setLayoutParams(new Gallery.LayoutParams(CommonUtils
					.dpToPx(130.0F), CommonUtils.dpToPx(180.0F)));
		} else {
			imageView.setLayoutParams(new Gallery.LayoutParams(CommonUtils
					.dpToPx(110.0F), CommonUtils.dpToPx(152.0F)));
		}
		Movie movie = movies.get(position);
		String uri = CommonUtils.resolveUrl(movie.getImageUrl());
		// A null or empty resolved URL skips loading and sets the default cover as the view's
		// background.
		if ((uri != null) && (!"".equals(uri))) {

			imageLoader.display(uri, imageView,
					R.drawable.moive_cover_default, true);
		} else {
			imageView.setBackgroundResource(R.drawable.moive_cover_default);
		}
		return imageView;
	}

	private Activity activity = null;

	private List<Movie> movies = null;
	/**
	 * Starts at 1 to match the gallery's starting selection in HomeFragment.showHomeData.
	 */
	private int selectedPosition = 1;
	private ImageView[] imageViews;
}
