/*
 * Rating bar listener tied to the star review activity; its change handler takes no action, so the
 * rating is only read when the score is submitted.
 */
package com.wd.view.movie;

import android.widget.RatingBar;

/**
 * 星级改变监听器
 *            
 */
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final ReviewSendStarActivity activity;

    RatingChangeListener(ReviewSendStarActivity a) {
        activity = a;
    }

    public void onRatingChanged(RatingBar ratingBar, float rating,
            boolean fromUser) {
    }
}
