/*
 * Refreshes the account screen's avatar after a successful profile update. The response is cast to
 * UserInfo, its head URL is resolved, and the image is requested from the activity's downloader.
 * If the downloader returns a local path straight away, the image is decoded and shown here;
 * otherwise ModifyImageListener shows it from the path it reports. Errors are ignored.
 */
package com.wd.view.space;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.wd.common.util.CommonUtils;
import com.wd.model.UserInfo;
import com.wd.net.DataCallback;

 final class ModifyInfoCallback implements DataCallback {

	final AccountSettingActivity activity;

	ModifyInfoCallback(AccountSettingActivity act) {
		this.activity=act;
	}

	@Override
	@SuppressLint("InlinedApi")
	public final void onSuccess(Object data) {
		Log.e("wd", "修改成功");
		// data must be a UserInfo; any other type throws ClassCastException.
		UserInfo info = (UserInfo) data;
		System.out.println(info.getHeadUrl() + info.getNickname()
				+ info.getPhone() + info.getUserId());
		String headUrl = CommonUtils.resolveUrl(info.getHeadUrl());
		// A null or empty resolved URL skips the avatar update entirely.
		if (!(headUrl==null||"".equals(headUrl))) {
			String imagePath = activity.imageDownloader.download(headUrl, new ModifyImageListener(this));
			if (imagePath != null) {
				Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					activity.avatarView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					activity.avatarView.setImageBitmap(bitmap);
				}
				activity.avatarView.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public final void onError(Object data) {
	}
}
