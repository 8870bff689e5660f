package com.umeng.socialize.request;

import android.content.Context;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.PlatformAccount;
import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.common.UMAsyncTask;
import com.umeng.socialize.callback.ShareResultListener;
import com.umeng.socialize.utils.SocializeUtils;

/**
 * Runs one share request off the main thread and reports its status to the listener and to
 * listeners registered in the config.
 */
final class ShareTask extends UMAsyncTask {
	final SsoAuthDialog controller;
	final ShareResultListener listener;
	final String platformName;
	final String shareText;
	final Context context;
	final UMShareMsg shareMsg;
	final SharePlatform platform;

	ShareTask(SsoAuthDialog controller, ShareResultListener listener,
			String platformName, String shareText, Context context, UMShareMsg shareMsg, SharePlatform platform) {
		this.controller = controller;
		this.listener = listener;
		this.platformName = platformName;
		this.shareText = shareText;
		this.context = context;
		this.shareMsg = shareMsg;
		this.platform = platform;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (this.listener != null) {
			this.listener.onStart();
		}

		// Registered listeners are notified only when the entity allows it, so the direct listener
		// may fire alone.
		if (this.controller.entity.shouldNotifyListeners()) {
			SocializeConfig cache = this.controller.config;
			SocializeConfig.notifyStart(ShareResultListener.class);
		}

	}

	@Override
	protected final void onPostExecute(Object o) {
		MultiStatus response = (MultiStatus) o;
		super.onPostExecute(response);
		// The status is read back by platform name, so the name passed in must match a
		// SharePlatform name.
		SharePlatform  media = SharePlatform.fromName(platformName);
		int status = response.getPlatformStatus(media);
		// Any code other than 200 is shown to the user before the listeners run.
		if (200 != status) {
			SocializeUtils.showStatus(this.context,  media, Integer.valueOf(status)) ;
		}
		if (this.listener != null) {
			this.listener.onComplete(status, this.controller.entity);
		}

		if (this.controller.entity.shouldNotifyListeners()) {
			SocializeConfig cache = this.controller.config;
			SocializeConfig.notifyComplete(ShareResultListener.class, status,
					this.controller.entity);
		}

		// Cleanup runs after every result, success or failure, and the busy flag is cleared last.
		this.controller.updateEntity(this.context, (ShareOperation) this.controller.socialController);
		SocializeConfig cache = this.controller.config;
		SocializeConfig.clearTempData();
		SsoAuthDialog dialog = this.controller;
		SsoAuthDialog.clearShareState();
		this.controller.entity.setBusy(false);
	}

	@Override
	protected final Object doInBackground() {
		PlatformAccount request = new PlatformAccount(
				(String) this.platformName, this.shareText);
		MultiStatus response = null;
		// Without a connection no request is sent and the result starts as -104.
		if (this.controller.isConnected(this.context)) {
			response = this.controller.requestShare(this.context,
					new PlatformAccount[] { request }, this.shareMsg);
			// A null reply from requestShare becomes -102 so onPostExecute never gets null.
			if (response == null) {
				response = new MultiStatus(
						-102);
			}
		} else {
			response = new MultiStatus(-104);
			if (this.platform != null) {
				int code = response.getPlatformStatus(this.platform);
				// A per-platform code other than -102 replaces the overall -104 status.
				if (-102 != code){
					response.setStatus(code);
				}
			}
		}
		return response;
	}
}
