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

    private final TextView addressText;

    private final SessionIdListAdapter adapter;

    private final GalleryAdapter callback;

    CinemaSpinnerSelectedListener(CinemaDetailsActivity p, List mv, TextView tv1,
            TextView tv2, SessionIdListAdapter adt, GalleryAdapter gadt) {
        activity = p;
        movies = mv;
        nameText = tv1;
        addressText = tv2;
        adapter = adt;
        callback = gadt;
    }

    /**
     * Keeps selectedIndex on the activity so the movie click opens the same movie. It then updates
     * the text, the sessions and the gallery highlight.
     */
    public final void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        activity.selectedIndex = position;

        // The list is raw, and its elements must be Movie.
        Movie mv = (Movie) movies.get(activity.selectedIndex);

        nameText.setText(mv.getName());

        addressText.setText(mv.getScore());

        adapter.setSessions(mv.getSessions());

        callback.setSelectedPosition(activity.selectedIndex);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
