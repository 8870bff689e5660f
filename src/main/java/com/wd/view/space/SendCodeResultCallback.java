/*
 * Tells the user by toast whether the verification-code request succeeded or failed; neither path
 * changes the activity's state.
 */
package com.wd.view.space;

import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

final class SendCodeResultCallback implements DataCallback {
  final ChangeTelephoneActivity activity;

  SendCodeResultCallback(ChangeTelephoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object result) {
    CommonUtils.showToast("验证码已发送，请注意查收短信(＾－＾)V", false);
  }

  @Override
  public final void onError(Object result) {
    CommonUtils.showToast("验证码发送失败，请稍后重试", false);
  }
}
