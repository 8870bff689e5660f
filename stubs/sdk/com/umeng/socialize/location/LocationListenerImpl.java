/*
 * Stand-in for the share SDK's LocationListenerImpl: the listener that keeps a location provider
 * updating. LocationHelper reads each new fix back as the provider's last known location, so the
 * updates need no handling here.
 */
package com.umeng.socialize.location;

import android.location.Location;
import android.location.LocationListener;

final class LocationListenerImpl implements LocationListener {

    @Override
    public void onLocationChanged(Location location) {
    }
}
