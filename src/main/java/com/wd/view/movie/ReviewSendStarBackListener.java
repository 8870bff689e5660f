/*
 * Click handler that routes a tap to the star review activity's onBackPressed, just as the back
 * key would.
 */
package com.wd.view.movie;

import android.view.View;

class ReviewSendStarBackListener implements View.OnClickListener {

    final ReviewSendStarActivity activity;

    ReviewSendStarBackListener(ReviewSendStarActivity a) {
        activity = a;
    }

    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
