/*
 * Logs a successful concern deletion and runs the activity's initData again; failures are ignored
 * with no message.
 */
package com.wd.view.space;

import android.util.Log;

import com.wd.net.DataCallback;

final class DeleteConcernCallback implements DataCallback {
  final ConcernActivity activity;

  DeleteConcernCallback(ConcernActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object result) {
    Log.e("wd", "删除收藏活动成功");
    activity.initData();
  }

  @Override
  public final void onError(Object result) {
  }
}
