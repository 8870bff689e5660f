/*
 * Opens the cinema details screen for a tapped row of the home page's cinema list, passing the
 * cinema's id under the "cinemaId" extra.
 */
package com.wd.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.wd.model.Cinema;
import com.wd.view.movie.CinemaDetailsActivity;

import java.util.List;

/**
 * 热门影院列表点击事件。
 * 
 */
final class CinemaItemClickListener implements AdapterView.OnItemClickListener {
	CinemaItemClickListener(HomeFragment fragment, List cinemas) {
		this.fragment = fragment;
		this.cinemas = cinemas;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// showHomeData gives this same list to the CinemaListAdapter, so the row position indexes
		// the tapped cinema directly.
		Cinema cinema = (Cinema) cinemas.get(position);
		Intent intent = new Intent(fragment.getActivity(),
				CinemaDetailsActivity.class);

		Bundle b = new Bundle();
		Log.e("wd", "影院地址：" + cinema.getId());
		b.putString("cinemaId", cinema.getId());
		intent.putExtras(b);
		fragment.startActivity(intent);
	}

	final HomeFragment fragment;
	private final List cinemas;
}
