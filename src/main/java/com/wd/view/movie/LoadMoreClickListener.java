/*
 * Click handler for the movie list's load-more footer that asks the fragment for the next page.
 */
package com.wd.view.movie;

import android.view.View;

/**
 * 加载更多数据
 */
final class LoadMoreClickListener implements
        android.view.View.OnClickListener {

    final MovieListFragment owner;

    LoadMoreClickListener(MovieListFragment fragment) {
        owner = fragment;
    }

    public final void onClick(View v) {
        // A visible progress bar means a load is running, so taps are ignored until the result
        // handling hides it again.
        if (owner.loadMoreProgress.getVisibility() == View.INVISIBLE) {
            owner.loadMoreText.setText("获取数据中...");
            owner.loadMoreProgress.setVisibility(View.VISIBLE);

            owner.loadPage();
        }
    }
}
