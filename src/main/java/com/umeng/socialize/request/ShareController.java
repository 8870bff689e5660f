/*
 * Facade implementing SocialController for one SocializeEntity. Sharing, posting and direct
 * sharing go to shareService, authorization goes to authService, and uploads go to uploadService.
 * initEntity and authenticate run LoadTask and AuthTask, with this object acting both as the
 * controller and as the ShareOperation that sends the request. Configuration comes from the entity
 * when it has one, and otherwise from the process-wide SocializeConfig instance.
 */
package com.umeng.socialize.request;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.PlatformAccount;
import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.callback.ShareMarker;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.SocialController;
import com.umeng.socialize.callback.AuthListener;
import com.umeng.socialize.callback.FetchListener;
import com.umeng.socialize.callback.OperationListener;
import com.umeng.socialize.callback.ShareResultListener;
import com.umeng.socialize.controller.callback.UploadListener;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.net.base.SocializeConstants;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.HashMap;
import java.util.Map;

public final class ShareController extends ShareOperation implements SocialController {

	private static final String TAG = ShareController.class.getName();

	/**
	 * Fallback config shared by all controllers; getConfig fetches it again if it is null.
	 */
	private static SocializeConfig defaultConfig = SocializeConfig.getInstance();

	/**
	 * Static map of entities keyed by string, shared by all controllers.
	 */
	public static volatile Map<String, SocializeEntity> sessionCache = new HashMap();

	public ShareController(SocializeEntity session) {
		super(session);
	}

	@Override
	public final SocializeConfig getConfig() {
		SocializeConfig config;
		if (this.entity.getConfig() == null) {
			if (defaultConfig == null) {
				defaultConfig =  SocializeConfig.getInstance();
			}
			config = defaultConfig;
		} else {
			config = this.entity.getConfig();
		}
		return config;
	}

	@Override
	public final void openShare(Activity activity, boolean withDialog) {
		this.shareService.openShare(activity, withDialog);
	}

	@Override
	public final void upload(Context context, UploadListener listener) {
		this.uploadService.upload(context, listener);

	}

	@Override
	public final void initEntity(Context context, FetchListener listener) {
		// Stores the OS string in SocializeConstants first, so it is already set when the load
		// runs in the background.
		SocializeConstants.setOS(SocializeUtils.getOS(context));
		new LoadTask(this, listener, this, context).execute();
	}

	@Override
	public final void authenticate(Context context, SharePlatform platform, OperationListener listener,
			String... params) {
		// With no saved authorization for the platform, nothing is sent: the listener gets onStart
		// and then onEnd at once on the caller's thread, and no status is shown.
		if (!OauthHelper.isAuthenticated(context, platform)) {
			if (listener != null) {
				listener.onStart();
				listener.onEnd();
			}

		} else {
			// The account pairs the platform's string form with the uid saved for it; params
			// become the platform names sent with the request.
			PlatformAccount request = new PlatformAccount(
					platform.toString(), OauthHelper.getUid(context, platform));
			new AuthTask(this, listener, this, context,
					request, params, platform).execute();
		}

	}

	@Override
	public final void share(Context context, SharePlatform platform, ShareResultListener listener) {
		this.shareService.share(context, platform, listener);
	}

	@Override
	public final void authorize(Context context, SharePlatform platform, AuthListener listener) {
		this.authService.authorize(context, platform, listener);
	}

	@Override
	public final void postShare(Context context, String videoUrl,
			String shareContent, UMShareMsg shareMsg,
			ShareResultListener listener) {
		this.shareService.postShare(context, videoUrl, shareContent, shareMsg, listener);
	}

	@Override
	public final void setDescriptor(String descriptor) {
		this.entity.setDescriptor(descriptor);
	}

	@Override
	public final boolean registerListener(ShareMarker listener) {
		return SocializeConfig.registerListener(listener);
	}

	@Override
	public final boolean setShareMedia(UMediaObject mediaObject) {
		// Null clears the media; otherwise prepare is called before the object is stored. The
		// method returns true in both cases.
		if (mediaObject == null) {
			this.entity.setMedia(null);
		} else {
			mediaObject.prepare();
			this.entity.setMedia(mediaObject);
		}
		return true;
	}

	@Override
	public final void directShare(Context context, SharePlatform platform, ShareResultListener listener) {
		this.shareService.directShare(context, platform, listener);
	}
}
