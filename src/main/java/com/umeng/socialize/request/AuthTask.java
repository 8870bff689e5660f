/*
 * Background task that sends an authorization request for one platform account and a list of
 * platform names through ShareOperation.sendAuthRequest. The listener's onStart fires before the
 * request runs. Afterwards a non-200 overall status is passed to SocializeUtils.showStatus for the
 * platform, and then onEnd fires.
 */
package com.umeng.socialize.request;

import android.content.Context;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.PlatformAccount;
import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.common.UMAsyncTask;
import com.umeng.socialize.callback.OperationListener;
import com.umeng.socialize.utils.SocializeUtils;

final class AuthTask extends UMAsyncTask {
	final ShareController controller;
	final OperationListener listener;
	final ShareOperation operation;
	final Context context;
	final PlatformAccount request;
	final String[] platforms;
	final SharePlatform platform;

	AuthTask(ShareController controller, OperationListener listener,
			ShareOperation operation, Context context, PlatformAccount request,
			String[] platforms, SharePlatform platform) {
		this.controller = controller;
		this.listener = listener;
		this.operation = operation;
		this.context = context;
		this.request = request;
		this.platforms = platforms;
		this.platform = platform;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (this.listener != null) {
			this.listener.onStart();
		}

	}

	@Override
	protected final void onPostExecute(Object o) {
		// The result is whatever doInBackground returned, which here is the MultiStatus from
		// sendAuthRequest.
		MultiStatus response = (MultiStatus) o;
		super.onPostExecute(response);
		// Only the overall status is checked, not the per-platform ones; 200 means success, so
		// nothing is shown in that case.
		if (200 != response.getStatus()) {
			SocializeUtils.showStatus(this.context,  platform, response.getStatus()) ;
		}
		if (this.listener != null) {
			this.listener.onEnd();
		}

	}

	@Override
	protected final Object doInBackground() {
		return this.operation.sendAuthRequest(this.context, this.request, this.platforms);
	}
}
