/*
 * Runnable that registers a listener for updates from one provider, with a 1 ms minimum interval
 * and no minimum distance.
 */
package com.umeng.socialize.location;

import android.location.LocationListener;

final class LocationUpdateTask implements Runnable {
	final LocationManagerHolder locationHolder;
	final String provider;
	final long minTime;
	final float minDistance;
	final LocationListener listener;

	LocationUpdateTask(LocationManagerHolder locationHolder, String provider,
			LocationListener listener) {
		this.locationHolder = locationHolder;
		this.provider = provider;
		this.minTime = 1L;
		this.minDistance = 0.0F;
		this.listener = listener;
	}

	public final void run() {
		// Assumes manager is non-null; LocationHelper posts this task only after checking that.
		this.locationHolder.manager
				.requestLocationUpdates(this.provider, this.minTime,
						this.minDistance, this.listener);
	}
}
