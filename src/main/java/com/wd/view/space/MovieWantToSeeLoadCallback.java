/*
 * Appends one page of want-to-see movies, gives the adapter the whole list and shows or hides the
 * load-more footer by page size. Errors put the footer back to its retry text and hide the
 * spinner. Both paths end the pull-to-refresh.
 */
package com.wd.view.space;

import android.view.View;

import com.wd.common.util.CommonUtils;
import com.wd.model.Movie;
import com.wd.net.DataCallback;

import java.util.List;

final class MovieWantToSeeLoadCallback implements DataCallback {
  final MovieWantToSeeActivity activity;
  /**
   * The page this request asked for. It is copied into activity.pageIndex only when the page holds
   * movies, so an empty or failed page does not advance it.
   */
  private final int pageIndex;

  MovieWantToSeeLoadCallback(MovieWantToSeeActivity activity, int pageIndex) {
    this.activity = activity;
    this.pageIndex = pageIndex;
  }

  @Override
  public final void onSuccess(Object result) {
    List movies = (List)result;
    if(movies != null && movies.size() > 0) {
      int index;
      for(index = 0; index < movies.size(); ++index) {
        Movie movie = (Movie)movies.get(index);
        activity.movieList.add(movie);
      }

      activity.movieAdapter.setItems(activity.movieList);
      activity.pageIndex = pageIndex;
      // a full page of 20 means more data may follow
      if(movies.size() >= 20) {
        MovieWantToSeeActivity.showLoadMoreFooter(activity);
      }
      else {
        MovieWantToSeeActivity.removeLoadMoreFooter(activity);
      }
    }
    else {
      CommonUtils.showToast("没有数据了！", false);
      MovieWantToSeeActivity.removeLoadMoreFooter(activity);
    }

    activity.pullListView.onRefreshComplete();
  }

  @Override
  public final void onError(Object result) {
    if (activity.footerView != null) {
      activity.footerText.setText("获取更多数据");
      activity.footerProgress.setVisibility(View.INVISIBLE);
    }
    activity.pullListView.onRefreshComplete();
  }
}
