/*
 * Forced-update handler: opens the version's download URL and then finishes the settings activity
 * held by the callback.
 */
package com.wd.view.space;

import android.view.View;

import com.wd.common.util.CommonUtils;
import com.wd.model.VersionInfo;

final class UpdateClickListener implements View.OnClickListener{

	private final VersionInfo info;
	final VersionCheckCallback callback;
	

	UpdateClickListener(VersionCheckCallback callback, VersionInfo info) {
		this.callback=callback;
		this.info = info;
	}

	@Override
	public final void onClick(final View v) {
		CommonUtils.openUrl(callback.activity, info.getDownloadUrl());
		callback.activity.finish();
	}
}
