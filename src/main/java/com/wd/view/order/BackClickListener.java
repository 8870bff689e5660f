package com.wd.view.order;

import android.view.View;

/**
 * Title back button of the seat screen: goes back the same way as the system back key, which asks
 * first when seats are chosen.
 */
final class BackClickListener implements View.OnClickListener {

    final OnlineseatActivity activity;

    BackClickListener(OnlineseatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Delegates to onBackPressed, so the title button and the back key share one exit path.
        activity.onBackPressed();
    }
}
