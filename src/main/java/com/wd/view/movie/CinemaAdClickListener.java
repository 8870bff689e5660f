/*
 * Click handler for one activity item on the cinema details screen: a tap opens that item's URL,
 * read at tap time, through the app's browser navigator, with the details activity as context.
 */
package com.wd.view.movie;

import android.view.View;

import com.wd.model.ActivityItem;
import com.wd.view.ActivityNavigator;

final class CinemaAdClickListener implements View.OnClickListener {

    final CinemaDetailsActivity activity;

    private final ActivityItem item;

    CinemaAdClickListener(CinemaDetailsActivity a, ActivityItem i) {
        activity = a;
        item = i;
    }

    public final void onClick(View v) {
        ActivityNavigator.startBrowserActivity(activity, item.getUrl());
    }
}
