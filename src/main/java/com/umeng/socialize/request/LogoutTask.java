/*
 * Background task that logs out through ShareOperation.logout and clears the stored session for
 * the context only when the status is 200; it returns null and reports to no listener.
 */
package com.umeng.socialize.request;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.common.UMAsyncTask;

final class LogoutTask extends UMAsyncTask {
	final SsoAuthDialog shareService;
	final ShareOperation operation;
	final Context context;

	LogoutTask(SsoAuthDialog shareService, ShareOperation operation,
			Context context) {
		this.shareService = shareService;
		this.operation = operation;
		this.context = context;
	}

	@Override
	protected final Object doInBackground() {
		int code = this.operation.logout(this.context);
		if (code == 200) {
			SocializeEntity.clearSession(this.context);
		}
		return null;
	}
}
