/*
 * Keeps the cinema details screen in step with the movie chosen in a spinner. Each selection
 * stores the position in the activity's selectedIndex, which the movie click listener reads later.
 * It then shows that movie's name and score, loads its sessions into the session adapter, and
 * highlights the same position in the gallery.
 */
package com.wd.view.movie;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wd.model.Movie;
import com.wd.view.home.GalleryAdapter;

import java.util.List;

/**
 *影院spinner监听器
 */
final class CinemaSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

    final CinemaDetailsActivity activity;

    private final List movies;

    private final TextView nameText;

    private final TextView scoreText;

    private final SessionIdListAdapter sessionAdapter;

    private final GalleryAdapter galleryAdapter;

    CinemaSpinnerSelectedListener(CinemaDetailsActivity p, List mv, TextView nameView,
            TextView scoreView, SessionIdListAdapter sessionAdt, GalleryAdapter galleryAdt) {
        activity = p;
        movies = mv;
        nameText = nameView;
        scoreText = scoreView;
        sessionAdapter = sessionAdt;
        galleryAdapter = galleryAdt;
    }

    public final void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        // This is written first so that later reads of selectedIndex, here and in other listeners,
        // see the new choice; spinner positions must match the order of the movies list.
        activity.selectedIndex = position;

        Movie movie = (Movie) movies.get(activity.selectedIndex);

        nameText.setText(movie.getName());

        scoreText.setText(movie.getScore());

        sessionAdapter.setSessions(movie.getSessions());

        galleryAdapter.setSelectedPosition(activity.selectedIndex);
    }

    /**
     * Losing the selection leaves the last movie's details on screen.
     */
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
