/*
 * On success, closes the registration page silently. On error, shows the payload as a toast, and
 * that payload must be a String.
 */
package com.wd.view.user;

import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

final class RegisterCallback implements DataCallback {
	
	final RegisterActivity activity;
	
	RegisterCallback(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(Object data) {
		activity.finish();
	}

	@Override
	public final void onError(Object data) {
		CommonUtils.showToast((String) data, false);
	}
}
