/*
 * Stand-in for the share SDK's LocationListenerImpl: the listener LocationHelper has the location
 * provider update; it stores each new fix in the helper, where getLocation finds it first.
 */
package com.umeng.socialize.location;

import android.location.Location;
import android.location.LocationListener;

final class LocationListenerImpl implements LocationListener {

    private final LocationHelper helper;

    LocationListenerImpl(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLocationChanged(Location location) {
        helper.setLocation(location);
    }
}
