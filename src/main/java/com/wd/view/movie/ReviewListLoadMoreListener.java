/*
 * Click handler for the review list footer that starts loading more comments.
 */
package com.wd.view.movie;

import android.view.View;

final class ReviewListLoadMoreListener implements
        android.view.View.OnClickListener {

    final ReviewListActivity activity;

    ReviewListLoadMoreListener(ReviewListActivity a) {
        activity = a;
    }

    public final void onClick(View v) {
        // The progress bar doubles as a busy flag: while it is visible, taps are ignored so that
        // only one load runs at a time.
        if (activity.footerProgress.getVisibility() == View.INVISIBLE) {
            activity.footerText.setText("获取数据中...");
            activity.footerProgress.setVisibility(View.VISIBLE);

            activity.loadComments();
        }
    }
}
