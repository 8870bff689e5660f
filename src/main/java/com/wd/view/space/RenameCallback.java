/*
 * Handles the nickname-change result. On success it casts the response to UserInfo, starts
 * AccountSettingActivity with the returned nickname in the "newname" extra and finishes the edit
 * screen. On failure it only logs.
 */
package com.wd.view.space;

import android.content.Intent;
import android.util.Log;

import com.wd.model.UserInfo;
import com.wd.net.DataCallback;

 final class RenameCallback implements DataCallback {

	final TurnUsernameActivity activity;
	/**
	 * The name that was submitted; only logged, while the extra uses the nickname from the
	 * response.
	 */
	private final String username;


	RenameCallback(TurnUsernameActivity act, String username) {
		this.activity=act;
		this.username = username;
	}

	@Override
	public final void onSuccess(Object data) {
		final UserInfo info = (UserInfo) data;
		System.out.println(">>>>>>>" + info.toString());
		final Intent intent = new Intent(activity, AccountSettingActivity.class);
		intent.putExtra("newname", info.getNickname());
		Log.e("wd", this.username);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public final void onError(Object data) {
		Log.e("wd", "修改失败");
	}
}
