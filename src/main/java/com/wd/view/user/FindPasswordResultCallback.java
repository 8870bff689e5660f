/*
 * Handles the reset request's outcome. On success it closes the page and asks the user to log in
 * again. On error it shows the payload as a toast, and that payload must be a String or the cast
 * throws.
 */
package com.wd.view.user;

import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

final class FindPasswordResultCallback implements DataCallback {
	final FindPasswordActivity activity;
	
	FindPasswordResultCallback(FindPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(Object data) {
		activity.finish();
		CommonUtils.showToast("找回密码成功，请重新登录！", false);
	}

	@Override
	public final void onError(Object data) {
		CommonUtils.showToast((String) data, false);
	}
}
