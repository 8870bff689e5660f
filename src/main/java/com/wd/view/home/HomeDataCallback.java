/*
 * Delivers the home page request result. Success hands the HomeData to HomeFragment.showHomeData,
 * and failure shows a toast with the error after a home-page label.
 */
package com.wd.view.home;

import com.wd.model.HomeData;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

/**
 * 首页数据加载回调函数
 * 
 */
final class HomeDataCallback implements DataCallback {
	HomeDataCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onError(Object message) {
		CommonUtils.showToast("首页：" + message, true);
	}

	@Override
	public final void onSuccess(Object data) {
		HomeData homeData = (HomeData) data;
		HomeFragment.showHomeData(fragment, homeData);
	}

	final HomeFragment fragment;
}
