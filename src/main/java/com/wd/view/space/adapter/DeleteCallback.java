/*
 * Reports the result of a remove-from-want-to-see request: on success it shows a toast and asks
 * the owning activity to reload the list; on error it only shows a toast.
 */
package com.wd.view.space.adapter;

import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

/**
 *删除的回调函数 
 */
final class DeleteCallback implements DataCallback {
	final DeleteWantToSeeListener listener;
	DeleteCallback(DeleteWantToSeeListener listener) {
		this.listener=listener;
	}
	@Override
	public void onSuccess(Object result) {
		CommonUtils.showToast("删除收藏成功！", false);
		listener.holder.adapter.activity.onRefresh();
		
	}
	@Override
	public void onError(Object result) {
		CommonUtils.showToast("收藏失败！", false);
	}
}
