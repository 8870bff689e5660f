/*
 * Click handler that routes a tap to the review send activity's onBackPressed, just as the back
 * key would.
 */
package com.wd.view.movie;

import android.view.View;

final class ReviewSendBackListener implements View.OnClickListener {

    final ReviewSendActivity activity;

    ReviewSendBackListener(ReviewSendActivity a) {
        activity = a;
    }

    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
