/*
 * Shows a downloaded avatar on the account screen: it decodes the image file at the given path and
 * puts it in the activity's avatarView. A null path or a file that fails to decode leaves the view
 * unchanged.
 */
package com.wd.view.space;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wd.view.space.image.ImageLoadListener;

final class AccountHeadImageListener implements ImageLoadListener {

	final AccountSettingActivity activity;

	AccountHeadImageListener(AccountSettingActivity act) {
		this.activity=act;
	}

	@Override
	public final void onImageLoaded(String imagePath) {
		if (imagePath != null) {
			final Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			if (bitmap != null) {
				activity.avatarView.setImageBitmap(bitmap);
			}
		}
	}
}
