/*
 * Finishes the contact-us submission: success shows a toast and closes the activity, while errors
 * are ignored and the activity stays open.
 */
package com.wd.view.space;

import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

final class ContactUsSubmitCallback implements DataCallback {
  final ContactUsActivity activity;

  ContactUsSubmitCallback(ContactUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object result) {
    CommonUtils.showToast("提交意见成功", false);
    activity.finish();
  }

  @Override
  public final void onError(Object result) {
  }
}
