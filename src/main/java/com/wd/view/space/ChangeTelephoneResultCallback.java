/*
 * Handles the reply to a phone-number change. On success it casts the result to UserInfo, shows a
 * toast, logs the new phone, opens the login screen and finishes the activity. On error it only
 * shows a toast.
 */
package com.wd.view.space;

import android.util.Log;

import com.wd.common.util.CommonUtils;
import com.wd.model.UserInfo;
import com.wd.net.DataCallback;
import com.wd.view.ActivityNavigator;

final class ChangeTelephoneResultCallback implements DataCallback {
  final ChangeTelephoneActivity activity;

  ChangeTelephoneResultCallback(ChangeTelephoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object result) {
    UserInfo userInfo = (UserInfo)result;
    CommonUtils.showToast("修改信息成功", false);
    Log.e("wd", "新手机号：" + userInfo.getPhone());
    ActivityNavigator.startLoginActivity(activity);
    activity.finish();
  }

  @Override
  public final void onError(Object result) {
    CommonUtils.showToast("修改失败", false);
  }
}
