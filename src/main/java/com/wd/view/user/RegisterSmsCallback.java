/*
 * Reports the registration page's SMS code request as a toast. Neither branch reads the payload or
 * touches the countdown.
 */
package com.wd.view.user;

import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

final class RegisterSmsCallback implements DataCallback {

	final RegisterActivity activity;
	
	RegisterSmsCallback(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(Object data) {
		CommonUtils.showToast("验证码已发送，请注意查收短信(＾－＾)V", false);
	}

	@Override
	public final void onError(Object data) {
		CommonUtils.showToast("验证码发送失败，请稍后重试", false);
	}
}
