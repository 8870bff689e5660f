/*
 * On success, runs the list's initData again and notifies the current reviewAdapter, which must
 * not be null here.
 */
package com.wd.view.space;

import com.wd.net.DataCallback;

final class MyReviewListRefreshCallback implements DataCallback {
  final MyReviewList list;

  MyReviewListRefreshCallback(MyReviewList list) {
    this.list = list;
  }

  @Override
  public final void onSuccess(Object result) {
    list.initData();
    list.reviewAdapter.notifyDataSetChanged();
  }

  @Override
  public final void onError(Object result) {
  }
}
