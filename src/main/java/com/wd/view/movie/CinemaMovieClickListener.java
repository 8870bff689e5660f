/*
 * Click handler on the cinema details screen that opens the details screen of the movie currently
 * selected there.
 */
package com.wd.view.movie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wd.model.Movie;

import java.util.List;

final class CinemaMovieClickListener implements View.OnClickListener {

    final CinemaDetailsActivity activity;

    private final List movies;

    CinemaMovieClickListener(CinemaDetailsActivity a, List mv) {
        activity = a;
        movies = mv;
    }

    public final void onClick(View v) {
        if (movies != null && movies.size() > 0) {
            // The index is the activity's selectedIndex, which the spinner listener sets, so it
            // must lie within this movies list.
            Movie movie = (Movie) movies.get(activity.selectedIndex);

            Intent intent = new Intent(activity, MovieDetailsActivity.class);

            Bundle bundle = new Bundle();
            // Only the movie id is passed on, under the key movieId.
            bundle.putString("movieId", movie.getId());

            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
    }
}
