/*
 * Handles the result of the logout request for the settings fragment. Success switches the header
 * to its logged-out look and reruns initView; failure only shows a toast.
 */
package com.wd.view.space;

import android.util.Log;
import android.view.View;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

final class LogoutCallback implements DataCallback {

	LogoutCallback(MySettingFragment f) {
		this.fragment=f;
	}

	final MySettingFragment fragment;

	/**
	 * data is never read, which lets MySettingFragment.initView call onSuccess(null) to reuse this
	 * logged-out setup.
	 */
	@Override
	public final void onSuccess(Object data) {
		Log.e("wd", "退出账号成功");
		fragment.nameText.setText(fragment.getResources().getString(R.string.out));
		fragment.logOffLayout.setVisibility(View.INVISIBLE);
		fragment.nameText.setVisibility(View.INVISIBLE);
		fragment.logoutText.setVisibility(View.VISIBLE);
		fragment.photo.setVisibility(View.INVISIBLE);
		fragment.logoutPhoto.setVisibility(View.VISIBLE);
		// Re-reads the cleared userId, so the guarded entries now open login.
		fragment.initView();
	}

	@Override
	public final void onError(Object data) {
		CommonUtils.showToast("退出请求失败", false);
	}
}
