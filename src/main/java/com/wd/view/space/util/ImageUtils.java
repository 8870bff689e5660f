package com.wd.view.space.util;

import android.content.Context;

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
}
