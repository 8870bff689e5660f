/*
 * Opens movie details for a tapped gallery poster, sending the movie's id under the "movieId"
 * extra. movies is the list the gallery adapter shows, so position selects the tapped poster.
 */
package com.wd.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.wd.model.Movie;
import com.wd.view.movie.MovieDetailsActivity;

import java.util.List;

final class HomeMovieItemClickListener implements
		AdapterView.OnItemClickListener {
	HomeMovieItemClickListener(HomeFragment fragment, List movies) {
		this.fragment = fragment;
		this.movies = movies;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Movie movie = (Movie) movies.get(position);
		Intent intent = new Intent(fragment.getActivity(),
				MovieDetailsActivity.class);

		Bundle b = new Bundle();
		b.putString("movieId", movie.getId());
		intent.putExtras(b);
		fragment.startActivity(intent);
	}

	final HomeFragment fragment;
	private final List movies;
}
