package com.wd.view.space;

import android.view.View;

import com.wd.common.util.CommonUtils;
import com.wd.model.VersionInfo;

/**
 * Opens the download link and closes the settings screen.
 */
final class UpdateClickListener implements View.OnClickListener{

	private final VersionInfo info;
	final VersionCheckCallback outer;
	

	UpdateClickListener(VersionCheckCallback out, VersionInfo info) {
		this.outer=out;
		this.info = info;
	}

	@Override
	public final void onClick(final View v) {
		CommonUtils.openUrl(outer.activity, info.getDownloadUrl());
		outer.activity.finish();
	}
}
