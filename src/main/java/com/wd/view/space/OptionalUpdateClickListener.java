/*
 * Optional-update handler: opens the version's download URL from the settings activity and leaves
 * both the activity and the dialog open.
 */
package com.wd.view.space;

import android.view.View;

import com.wd.common.util.CommonUtils;
import com.wd.model.VersionInfo;

final class OptionalUpdateClickListener implements View.OnClickListener{
	
	private final VersionInfo info;
	final VersionCheckCallback callback;

	OptionalUpdateClickListener(VersionCheckCallback callback, VersionInfo info) {
		this.callback=callback;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		CommonUtils.openUrl(callback.activity, info.getDownloadUrl());
	}

}
