/*
 * Handles the login result. On success it casts the payload to UserInfo, prints the resolved
 * avatar URL to standard output, opens MainActivity and saves the phone under "Telephone". On
 * error it shows 登录失败！ followed by the payload, which must be a String or the cast throws.
 */
package com.wd.view.user;

import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.model.UserInfo;
import com.wd.net.DataCallback;
import com.wd.view.MainActivity;

final class LoginCallback implements DataCallback {
	
	final LoginActivity activity;
	
	private final String telephone;
	
	LoginCallback(LoginActivity activity, String telephone) {
		this.activity = activity;
		this.telephone = telephone;
	}
	
	@Override
	public final void onSuccess(Object data) {
		UserInfo userInfo = (UserInfo) data;
		System.out.println(">>>>>>>>>>"+CommonUtils.resolveUrl(userInfo.getHeadUrl()));
		activity.openActivity(MainActivity.class, true);
		AppPrefs.putString("Telephone", telephone);
	}

	@Override
	public final void onError(Object data) {
		CommonUtils.showToast("登录失败！" + (String) data, false);
	}
}
