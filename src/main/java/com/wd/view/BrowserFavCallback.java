/*
 * Toggles the browser's favourite state after a successful request.
 */
package com.wd.view;

import com.wd.net.DataCallback;

/**
 * 浏览器关注按钮的请求回调：成功后关注状态在 0 与 1 之间切换；失败时不变
 */
final class BrowserFavCallback implements DataCallback {

	final BrowserActivity activity;

	BrowserFavCallback(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		// Any value other than 0 becomes 0, and 0 becomes 1.
		activity.showSave(activity.isSave == 0 ? 1 : 0);
	}

	@Override
	public void onError(Object data) {
	}
}
