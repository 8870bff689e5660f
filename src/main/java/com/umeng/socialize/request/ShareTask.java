/*
 * Background task that posts one share to one platform and reports the status. Before it runs, the
 * given listener gets onStart, and so do the globally registered ShareResultListeners if the
 * entity allows notifying them. The request is sent only when isConnected reports a connection.
 * Afterwards, a per-platform status other than 200 goes to showStatus, and the status goes to both
 * sets of listeners. Then the entity is updated, temporary share data and share state are cleared,
 * and the entity is marked not busy.
 */
package com.umeng.socialize.request;

import android.content.Context;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.PlatformAccount;
import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.common.UMAsyncTask;
import com.umeng.socialize.callback.ShareResultListener;
import com.umeng.socialize.net.base.SocializeConstants;
import com.umeng.socialize.utils.SocializeUtils;

final class ShareTask extends UMAsyncTask {
	final SsoAuthDialog shareService;
	final ShareResultListener listener;
	final String platformName;
	final String shareText;
	final Context context;
	final UMShareMsg shareMsg;
	final SharePlatform platform;

	ShareTask(SsoAuthDialog shareService, ShareResultListener listener,
			String platformName, String shareText, Context context, UMShareMsg shareMsg, SharePlatform platform) {
		this.shareService = shareService;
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

		if (this.shareService.entity.shouldNotifyListeners()) {
			SocializeConfig.notifyStart(ShareResultListener.class);
		}

	}

	@Override
	protected final void onPostExecute(Object o) {
		MultiStatus response = (MultiStatus) o;
		super.onPostExecute(response);
		SharePlatform namedPlatform = SharePlatform.fromName(platformName);
		int status = response.getPlatformStatus(namedPlatform);
		if (200 != status) {
			SocializeUtils.showStatus(this.context,  namedPlatform, status) ;
		}
		if (this.listener != null) {
			this.listener.onComplete(status, this.shareService.entity);
		}

		if (this.shareService.entity.shouldNotifyListeners()) {
			SocializeConfig.notifyComplete(ShareResultListener.class, status,
					this.shareService.entity);
		}

		// Cleanup runs after the listeners, so they see the entity before updateEntity runs and
		// before the busy flag is cleared.
		this.shareService.updateEntity(this.context, (ShareOperation) this.shareService.socialController);
		SocializeConfig.clearTempData();
		SsoAuthDialog.clearShareState();
		this.shareService.entity.setBusy(false);
	}

	@Override
	protected final Object doInBackground() {
		PlatformAccount request = new PlatformAccount(
				this.platformName, this.shareText);
		MultiStatus response = null;
		if (this.shareService.isConnected(this.context)) {
			response = this.shareService.requestShare(this.context,
					new PlatformAccount[] { request }, this.shareMsg);
			if (response == null) {
				// A null reply becomes a MultiStatus with code -102, so onPostExecute always has
				// an object to read.
				response = new MultiStatus(
						-102);
			}
		} else {
			response = new MultiStatus(SocializeConstants.NOT_AVAILABLE);
			// When offline, a per-platform code other than -102, read back from the new
			// MultiStatus, replaces the overall status.
			if (this.platform != null) {
				int code = response.getPlatformStatus(this.platform);
				if (-102 != code){
					response.setStatus(code);
				}
			}
		}
		return response;
	}
}
