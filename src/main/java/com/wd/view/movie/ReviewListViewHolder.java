/*
 * Holds the views of one review row and fills them from the adapter's review at a position: a star
 * rating, time, text, the reviewer's avatar and nickname. The score string is halved for the
 * rating bar, and the bar is hidden when that value is not positive.
 */
package com.wd.view.movie;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.Review;
import com.wd.common.util.CommonUtils;

/**
 * 显示加载评论界面处理
 */
public final class ReviewListViewHolder {

    final ReviewListAdapter adapter;

    private RatingBar ratingBar = null;

    private TextView timeText = null;

    private TextView contentText = null;

    private ImageView coverImage = null;

    private TextView userNameText = null;

    public ReviewListViewHolder(ReviewListAdapter adt, View view) {
        adapter = adt;

        ratingBar = (RatingBar) view.findViewById(R.id.review_list_adapter_rb);
        timeText = (TextView) view
                .findViewById(R.id.review_list_adapter_tv_time);
        contentText = (TextView) view
                .findViewById(R.id.review_list_adapter_tv_content);

        coverImage = (ImageView) view.findViewById(R.id.review_list_adapter_iv);
       userNameText = (TextView)view.findViewById(R.id.review_list_adapter_tv_username);
    }

    public final void bind(int position) {
        Review r = adapter.reviews.get(position);

        String rating = r.getScore();

        // Example: a score of 7 gives 3.5 on the rating bar, while 0 or a negative score hides the
        // bar.
        float ratingValue = 0;
        // A null score leaves the bar in whatever state the reused row already had.
        if (rating != null) {

            // A non-numeric score throws NumberFormatException, which the adapter's getView
            // catches, leaving the rest of the row unbound.
            ratingValue = Float.parseFloat(rating) / 2;

            if (ratingValue > 0) {
                // 复用的行可能已被隐藏
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(ratingValue);
            } else {
                ratingBar.setVisibility(View.GONE);
            }
        }

        // time
        timeText.setText(r.getTime());

        // content
        contentText.setText(r.getDetail());
      
        // cover photo
        String url = CommonUtils.resolveUrl(r.getUserHeadUrl());

        // update image
        adapter.imageLoader.display(url, coverImage,
                R.drawable.moive_cover_default, true);
        // name
        userNameText.setText(r.getNickname());
    }
}
