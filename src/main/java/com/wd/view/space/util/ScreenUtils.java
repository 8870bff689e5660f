package com.wd.view.space.util;

import android.content.Context;

/**
 * 屏幕尺寸相关工具
 */
public final class ScreenUtils {

	/**
	 * 侧滑菜单按钮的宽度：90dp 换算成像素
	 */
	public static int getMenuWidth(Context context) {
		return (int) (90 * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
