/*
 * Holds the system LocationManager, fetched only when fine or coarse location permission is
 * granted; otherwise manager stays null and removeUpdates does nothing.
 */
package com.umeng.socialize.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import com.umeng.socialize.utils.DeviceConfig;

public final class LocationManagerHolder {

	LocationManager manager = null;

	 
	public void initialize(Context ctx) {
		if (DeviceConfig.checkPermission(ctx,
				"android.permission.ACCESS_FINE_LOCATION")
				|| DeviceConfig.checkPermission(
						ctx,
						"android.permission.ACCESS_COARSE_LOCATION")) {
			// Uses the application context, so the service is not tied to an Activity context.
			this.manager = ((LocationManager) ctx.getApplicationContext()
					.getSystemService(Context.LOCATION_SERVICE));
		}
	}

	public void removeUpdates(LocationListener listener) {
		if (this.manager != null) {
			this.manager.removeUpdates(listener);
		}
	} 
}
