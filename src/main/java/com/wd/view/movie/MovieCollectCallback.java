/*
 * Shows a short toast for the result of a movie save request started by MovieCollectClickListener.
 * The response data is never read.
 */
package com.wd.view.movie;

import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

final class MovieCollectCallback implements DataCallback {

	final MovieCollectClickListener clickListener;

	MovieCollectCallback(final MovieCollectClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	@Override
	public final void onSuccess(Object data) {
		CommonUtils.showToast("收藏成功！", false);
	}

	@Override
	public final void onError(Object data) {
		CommonUtils.showToast("收藏失败！", false);
	}
}
