/*
 * Handles the two source buttons of the avatar popup. The camera button prepares the file at the
 * activity's cameraImagePath and starts the camera with request code 1, asking it to write into
 * that file. The photo button opens a picker for any image type with request code 2. The popup is
 * dismissed after either button, and the activity's onActivityResult gets the outcome by request
 * code.
 */
package com.wd.view.space;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;

import java.io.File;
import java.io.IOException;

final class TakePhotoClickListener implements View.OnClickListener {
	
	final AccountSettingActivity activity;

	TakePhotoClickListener(AccountSettingActivity act) {
		this.activity=act;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvCamera:// 相机
			CommonUtils.showToast("打开相机", false);
			Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 打开相机程序
			// The camera writes to cameraImagePath, the file onActivityResult reads back; its
			// directory and the empty file are created first.
			File file = new File(activity.cameraImagePath).getParentFile();// 图片目录
			if (!file.exists()) {
				file.mkdirs();
			}
			// A failure to create the file is only printed, and the camera intent is still sent
			// with the same URI.
			try {
				File photoFile = new File(activity.cameraImagePath);// 创建图片文件
				if (!photoFile.exists()) {
					photoFile.createNewFile();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.cameraImagePath)));// 将拍取的照片保存到指定URI
			activity.startActivityForResult(it, 1);// 采用ForResult打开
			activity.avatarPopup.dismiss();
			break;
		case R.id.tvPhoto:// 相册
			CommonUtils.showToast("打开相册", false);
			// Any exception while starting the picker, such as no app handling the intent, shows a
			// toast instead of escaping; the popup is dismissed in both cases.
			try {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				intent.putExtra("return-data", true);
				activity.startActivityForResult(intent, 2);// 采用ForResult打开
			} catch (Exception e) {
				CommonUtils.showToast("图片太大了", false);
			}
			activity.avatarPopup.dismiss();
			break;
		default:
			break;
		}

	}

}
