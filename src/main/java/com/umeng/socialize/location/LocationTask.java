/*
 * Background task that polls LocationHelper for a fix up to 20 times, 500 ms apart (about 10
 * seconds in all), trying the network provider on each failed attempt, and returns the fix or
 * null.
 */
package com.umeng.socialize.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

import com.umeng.socialize.utils.SocializeLog;

public class LocationTask extends AsyncTask {
	private LocationHelper helper;

	public LocationTask(LocationHelper helper) {
		this.helper = helper;
	}

	private Location fetchLocation() {
		try {
			int count = 0;
			Location location;
			while (count < 20 && !isCancelled()) {
				location = helper.getLocation();
				if (location == null) {
					SocializeLog.debug("Location","Fetch gps info from default failed,then fetch form network..");
					helper.setProvider(LocationManager.NETWORK_PROVIDER);
					location = helper.getLocation();
					// Resets the provider so the next default attempt starts without the network
					// override.
					helper.setProvider(null);
				}
				if (location != null)
					return location;
				Thread.sleep(500);
				++count;
			}
		} catch (InterruptedException e) {
		}
		return null;
	}

	protected Object doInBackground(Object[] args) {
		return this.fetchLocation();
	}
}
