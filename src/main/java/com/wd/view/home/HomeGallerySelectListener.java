/*
 * Reacts to gallery selection changes on the home page. It shows the selected movie's name and
 * score, records the position in the fragment, and makes the adapter enlarge that poster. It also
 * replaces the top area's background: a blurred copy of the poster if one is found in the on-disk
 * cache, otherwise the default picture.
 */
package com.wd.view.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.Movie;
import com.wd.common.util.CommonUtils;

import java.util.List;

final class HomeGallerySelectListener implements
		AdapterView.OnItemSelectedListener {
	HomeGallerySelectListener(HomeFragment fragment, List movies,
			TextView movieTitleTextView, TextView movieScoreTextView,
			GalleryAdapter adapter, LinearLayout topLayout) {
		this.fragment = fragment;
		this.movies = movies;
		this.movieTitleTextView = movieTitleTextView;
		this.movieScoreTextView = movieScoreTextView;
		this.galleryAdapter = adapter;
		this.topLayout = topLayout;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View v,
			int position, long id) {
		// This is the same list the gallery adapter shows, so position indexes the selected movie.
		Movie movie = (Movie) movies.get(position);
		movieTitleTextView.setText(movie.getName());
		movieScoreTextView.setText(movie.getScore());

		fragment.selectedIndex = position;
		galleryAdapter.setSelectedPosition(position);

		// The cache file path is the storage path plus /umov/cache/ plus the MD5 of the resolved
		// image URL.
		String cacheName = CommonUtils.getStoragePath() + "/umov/cache/";

		String key = CommonUtils.resolveUrl(movie.getImageUrl());
		key = CommonUtils.md5(key);
		cacheName = cacheName + key;

		// 有缓存的海报时用其模糊图作为顶部背景，否则用默认背景
		Bitmap pic = CommonUtils.decodeSampledBitmap(cacheName);
		// The default picture is decoded on every selection, even when the cached poster ends up
		// being used.
		Bitmap defaultPic = BitmapFactory.decodeResource(fragment.getResources(),
				R.drawable.bg);
		if (pic != null) {
			// blurBitmap recycles pic and returns a new bitmap, so pic is not used after this
			// point.
			topLayout.setBackgroundDrawable(new BitmapDrawable(fragment
					.blurBitmap(pic)));
		} else {
			topLayout.setBackgroundDrawable(new BitmapDrawable(defaultPic));
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}

	final HomeFragment fragment;
	private final List movies;
	private final TextView movieTitleTextView;
	private final TextView movieScoreTextView;
	private final GalleryAdapter galleryAdapter;
	private final LinearLayout topLayout;
}
