/*
 * Click handler that routes any tap on its view to the review list activity's onBackPressed, just
 * as the system back key would.
 */
package com.wd.view.movie;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {

    final ReviewListActivity activity;

    BackClickListener(ReviewListActivity a) {
        activity = a;
    }

    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
