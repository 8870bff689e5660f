/*
 * Builds a new ReviewAdapter over each non-null loaded review list, installs it on the list view
 * and registers MyReviewList as its review callback. A null result or an error keeps the old
 * adapter.
 */
package com.wd.view.space;

import com.wd.net.DataCallback;
import com.wd.view.space.adapter.ReviewAdapter;

import java.util.List;

final class MyReviewListLoadCallback implements DataCallback {
  final MyReviewList list;

  MyReviewListLoadCallback(MyReviewList list) {
    this.list = list;
  }

  @Override
  public final void onSuccess(Object result) {
    List reviews = (List)result;
    if(reviews != null) {
      list.reviewAdapter = new ReviewAdapter(list, reviews, list);
      list.reviewListView.setAdapter(list.reviewAdapter);
      list.reviewAdapter.setReviewCallback(list);
    }
  }

  @Override
  public final void onError(Object result) {
  }
}
