/*
 * Image-load callback for the settings fragment: decodes the file at the given path into the
 * fragment's photo view, skipping null paths and files that fail to decode.
 */
package com.wd.view.space;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wd.view.space.image.ImageLoadListener;

final class HeadImageLoadListener implements ImageLoadListener {

	final MySettingFragment fragment;

	HeadImageLoadListener(MySettingFragment f) {
		this.fragment = f;
	}

	@Override
	public final void onImageLoaded(String imagePath) {
		if (imagePath != null) {
			final Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			if (bitmap != null) {
				fragment.photo.setImageBitmap(bitmap);
			}
		}
	}

}
