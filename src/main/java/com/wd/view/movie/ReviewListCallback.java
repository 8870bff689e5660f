/*
 * Handles one page of reviews for the review list screen. On success it appends the page to the
 * activity's comments, refreshes the adapter, records the page index and keeps the load-more
 * footer only after a full page of 20 rows. An empty page shows a toast and removes the footer,
 * and both outcomes end the pull-to-refresh.
 */
package com.wd.view.movie;

import android.view.View;

import com.wd.model.Review;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 获取评论数据回调处理
 *             
 */
final class ReviewListCallback implements DataCallback {

    final ReviewListActivity activity;

    private final int page;

    ReviewListCallback(ReviewListActivity a, int p) {
        activity = a;
        page = p;
    }

    /**
	 * 回调处理
	 */
    @SuppressWarnings("unchecked")
	@Override
    public final void onSuccess(Object result) {
        // The result must be an ArrayList of reviews; a null result falls through to the empty
        // branch.
        List<Review> list = (ArrayList<Review>) result;

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Review item = list.get(i);

                activity.comments.add(item);
            }

            activity.adapter.setReviews(activity.comments);

            activity.pageIndex = page;
        
            // Exactly 20 rows keeps the footer for another page, and 19 marks the last page.
            if (list.size() >= 20) {
            	activity.showFooter();
            } else {
            	activity.removeFooter();
            }
        } else {
            CommonUtils.showToast("没有数据了！", false);

            activity.removeFooter();
        }

        activity.pullListView.onRefreshComplete();
    }

	@Override
	public void onError(Object error) {
		// On failure the comments and pageIndex are left unchanged; the footer is ready again.
		if (activity.footerView != null) {
			activity.footerText.setText("获取更多数据");
			activity.footerProgress.setVisibility(View.INVISIBLE);
		}
		activity.pullListView.onRefreshComplete();
	}
}
