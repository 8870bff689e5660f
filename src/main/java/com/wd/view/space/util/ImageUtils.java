package com.wd.view.space.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 图片相关工具
 */
public final class ImageUtils {

	/**
	 * 按屏幕宽度给出启动广告图的尺寸类型：宽度不超过 320、480、720、1080 依次为 5 到 8，更宽为 9。
	 */
	public static int getAdType(Context context) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		int[] maxWidths = {320, 480, 720, 1080};
		int type = 5;
		while (type - 5 < maxWidths.length && width > maxWidths[type - 5]) {
			type++;
		}
		return type;
	}

	/**
	 * 按照片文件的 EXIF 方向信息旋转图片；没有方向信息或读取失败时原样返回。
	 */
	public static Bitmap correctOrientation(String path, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int degrees;
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			default:
				return bitmap;
			}
		} catch (IOException e) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 缩放到指定宽高
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
