/*
 * Appends each loaded ActivityItem to the activity's concernList, then hands the page to
 * showConcernList and ends the pull-to-refresh. Errors are ignored and never call
 * onRefreshComplete.
 */
package com.wd.view.space;

import com.wd.model.ActivityItem;
import com.wd.model.EventListResponse;
import com.wd.net.DataCallback;

import java.util.List;

final class ConcernListLoadCallback implements DataCallback {
  final ConcernActivity activity;

  ConcernListLoadCallback(ConcernActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object result) {
    List<ActivityItem> items = ((EventListResponse)result).getItems();
    if(items != null && items.size() > 0) {
      int index;
      for(index = 0; index < items.size(); ++index) {
        ActivityItem item = items.get(index);
        activity.concernList.add(item);
      }
    }

    // showConcernList gets this page itself, which may be null or empty, not the accumulated
    // concernList.
    ConcernActivity.showConcernList(activity, items);
    activity.pullListView.onRefreshComplete();
  }

  @Override
  public final void onError(Object result) {
  }
}
