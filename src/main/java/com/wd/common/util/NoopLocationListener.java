/*
 * A location listener whose four callbacks all do nothing. CommonUtils.getLastLocation registers
 * it briefly so the network provider has an active request.
 */
package com.wd.common.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class NoopLocationListener implements LocationListener {
	public NoopLocationListener() {
	}
	
	public final void onLocationChanged(Location location){

	}

	public final void onProviderDisabled(String provider){}

	public final void onProviderEnabled(String provider){}

	public final void onStatusChanged(String provider, int status, Bundle extras){}
}
