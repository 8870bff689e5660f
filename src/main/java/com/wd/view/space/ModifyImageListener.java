/*
 * Image-load callback used after a profile update: decodes the downloaded avatar file and shows it
 * in the account screen's avatarView.
 */
package com.wd.view.space;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;

import com.wd.view.space.image.ImageLoadListener;

final class ModifyImageListener implements ImageLoadListener {

	final ModifyInfoCallback callback;

	ModifyImageListener(ModifyInfoCallback callback) {
		this.callback=callback;
	}

	@Override
	@SuppressLint("InlinedApi")
	public final void onImageLoaded(String imagePath) {
		if (imagePath != null) {
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			// On API 14 and later the avatar view is switched to a software layer before the
			// bitmap is set; older versions only get the plain set below.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				callback.activity.avatarView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				callback.activity.avatarView.setImageBitmap(bitmap);
			}
			callback.activity.avatarView.setImageBitmap(bitmap);
		}
	}
}
