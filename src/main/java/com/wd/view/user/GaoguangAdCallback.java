/*
 * On success, casts the payload to LaunchAd, resolves its image URL, logs it, and loads it into
 * the splash image with bg_start as the placeholder. Errors are ignored, so the layout's own image
 * stays.
 */
package com.wd.view.user;

import android.util.Log;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.common.util.ImageLoader;
import com.wd.model.LaunchAd;
import com.wd.net.DataCallback;

final class GaoguangAdCallback implements DataCallback {
	final Gaoguang activity;
	
	GaoguangAdCallback(Gaoguang activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(Object data) {
		LaunchAd ad = (LaunchAd) data;
		String url = ad.getImageUrl();
		Log.e("wd", "闪屏广告页：" + CommonUtils.resolveUrl(url));
		new ImageLoader().display(CommonUtils.resolveUrl(url), activity.adImage, R.drawable.bg_start, true);
	}

	@Override
	public final void onError(Object data) {
	}
}
