/*
 * Click handler on the star review screen that posts the rating as a score for the activity's
 * movie.
 */
package com.wd.view.movie;

import android.view.View;
import android.widget.RatingBar;

import com.wd.common.util.CommonUtils;
import com.wd.net.request2.ReviewTask;

/**
 * 评分提交点击监听器  
 *         
 */
final class ScoreSubmitClickListener implements android.view.View.OnClickListener {

    final ReviewSendStarActivity activity;

    private final RatingBar ratingBar;

    ScoreSubmitClickListener(ReviewSendStarActivity a, RatingBar rb) {
        activity = a;
        ratingBar = rb;
    }

    public final void onClick(View v) {
    	//获取评分
        int score = (int) (ratingBar.getRating() * 2);

        // The rating is doubled and truncated before this check, so 3.5 stars give 7, half a star
        // gives 1, and zero stars send nothing.
        if (score > 0) {
        	//上传评分数
            new ReviewTask(activity, 0, activity.movieId, score, "",
                    new ScoreSubmitCallback(this));
        } else {
            CommonUtils.showToast("亲，至少给半颗星", false);
        }
    }
}
