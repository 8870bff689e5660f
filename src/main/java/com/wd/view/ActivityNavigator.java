package com.wd.view;

import android.content.Context;
import android.content.Intent;

import com.wd.view.user.LoginActivity;

/**
 * 界面跳转
 */
public final class ActivityNavigator {

	public static void startLoginActivity(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}
}
