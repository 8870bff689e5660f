/*
 * Runs after the splash delay: it starts MainActivity and finishes the splash, so pressing back
 * does not return to it.
 */
package com.wd.view.user;

import android.content.Intent;

import com.wd.view.MainActivity;

final class GaoguangDelayTask implements Runnable {
	
	final Gaoguang activity;
	
	GaoguangDelayTask(Gaoguang activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		Intent mainIntent = new Intent(activity, MainActivity.class);
		activity.startActivity(mainIntent);
		activity.finish();
	}
}
