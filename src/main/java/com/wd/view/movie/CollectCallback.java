/*
 * Turns the result of a collect request from CollectClickListener into a toast, one message for
 * success and one for error; no view or model is changed.
 */
package com.wd.view.movie;

import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

final class CollectCallback implements DataCallback {
	final CollectClickListener parent;

	CollectCallback(CollectClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onSuccess(Object result) {
		CommonUtils.showToast("收藏成功！", false);
	}
	@Override
	public final void onError(Object errorMessage) {
		CommonUtils.showToast("收藏失败！", false);
	}
}
