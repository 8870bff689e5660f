package com.wd.view.space;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;

import com.wd.view.space.image.ImageLoadListener;

/**
 * Late avatar load after a profile update, using the same rendering steps as ModifyInfoCallback.
 */
final class ModifyImageListener implements ImageLoadListener {

	final ModifyInfoCallback outer;

	ModifyImageListener(ModifyInfoCallback out) {
		this.outer=out;
	}

	@Override
	@SuppressLint("InlinedApi")
	public final void onImageLoaded(String imagePath) {
		if (imagePath != null) {
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			// From API 14 software rendering is set first; on all versions the bitmap is then set,
			// and a failed decode sets null.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				outer.activity.avatarView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				outer.activity.avatarView.setImageBitmap(bitmap);
			}
			outer.activity.avatarView.setImageBitmap(bitmap);
		}
	}
}
