/*
 * Click handler on the cinema details screen that passes the cinema's share URL, read at tap time,
 * to ActivityNavigator.shareMovie with the details activity.
 */
package com.wd.view.movie;

import android.view.View;

import com.wd.model.Cinema;
import com.wd.view.ActivityNavigator;

/**
 * 分享监听器
 *           
 */
final class CinemaShareClickListener implements
        android.view.View.OnClickListener {

    final CinemaDetailsActivity activity;

    private final Cinema cinema;

    CinemaShareClickListener(CinemaDetailsActivity p, Cinema cn) {
        activity = p;
        cinema = cn;

    }

    public final void onClick(View v) {
        // Shares the cinema's share link.
        ActivityNavigator.shareMovie(activity, cinema.getShareUrl());
    }
}
