/*
 * Handles the version-check response for the settings screen. When the local or remote version is
 * null, or the two are equal, it shows a toast and stops. Otherwise it builds an update dialog
 * whose update button opens the download URL. Its other button depends on the forced flag: when
 * forced, it exits the settings screen; when optional, it only closes the dialog.
 */
package com.wd.view.space;

import android.util.Log;

import com.wd.common.util.CommonUtils;
import com.wd.common.view.CustomDialog;
import com.wd.model.VersionInfo;
import com.wd.net.DataCallback;

final class VersionCheckCallback implements DataCallback {

	final SettingActivity activity;

	VersionCheckCallback(SettingActivity act) {
		this.activity=act;
	}

	@Override
	public final void onSuccess(final Object data) {
		Log.e("wd", "one");
		final VersionInfo versionInfo = (VersionInfo) data;
		final int forceUpdate = versionInfo.getIsForced();
		final String remoteVersion = versionInfo.getLastVersion();
		final String localVersion = CommonUtils.getAppVersion();
		Log.e("wd", "two："+localVersion+"强制更新："+forceUpdate+"返回的版本号："+remoteVersion);
		// Versions are compared only as strings for equality, so any difference, older or newer,
		// offers an update.
		if (localVersion==null||remoteVersion==null||localVersion.equals(remoteVersion)) {
			CommonUtils.showToast("已经是最新版本", false);
			return;
		}
		// Only the value 1 means forced; any other value takes the optional branch.
		if (forceUpdate == 1) {
			final CustomDialog customDialog = new CustomDialog(activity);
			customDialog.setTitleText("软件更新");
			customDialog.setMessageText(versionInfo.getDescription());
			customDialog.setLeftButton("更新", new UpdateClickListener(this,
					versionInfo));
			customDialog.setRightButton("退出", new ExitClickListener(this));
		} else {
			final CustomDialog customDialog = new CustomDialog(activity);
			customDialog.setTitleText("软件更新");
			customDialog.setMessageText(versionInfo.getDescription());
			customDialog.setLeftButton("更新",
					new OptionalUpdateClickListener(this, versionInfo));
			customDialog.setRightButton("取消", new CancelClickListener(this,
					customDialog));
		}
	}

	@Override
	public final void onError(Object data) {
	}

}
