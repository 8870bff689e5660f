/*
 * Obtains and caches the device location. getLocation picks fine or coarse accuracy from whichever
 * permission is granted, asks the holder's LocationManager for the best enabled provider, and uses
 * that provider's last known fix. If there is none, it posts a LocationUpdateTask to the
 * Activity's UI thread so LocationListenerImpl can supply a fix later. setLocationHolder has to be
 * called before start or getLocation, because requestLocation reads the holder's manager.
 */
package com.umeng.socialize.location;

import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.text.TextUtils;

import com.umeng.socialize.utils.DeviceConfig;
import com.umeng.socialize.utils.SocializeLog;

public class LocationHelper {
    /**
     * Cached fix; once it is non-null, getLocation returns it without querying again.
     */
    private Location location ;
    private LocationListenerImpl listener = null;
    private LocationManagerHolder locationHolder ;
    private String provider ;
    private Context context ;
    
    private static final String TAG = LocationHelper.class.getName();
	
	public void stop() {
		
		// Both checks matter, because stop may run before start has created a listener or before a
		// holder was set.
		if (this.locationHolder != null && this.listener != null) {
			this.locationHolder.removeUpdates(this.listener);
		}
	
	}

	public void start(Context context) {
		this.context = context ;
		this.listener = new LocationListenerImpl(this);
		this.getLocation();
	}
	
	protected void setLocation(Location location) {
		this.location = location;
	}
	public void setLocationHolder(LocationManagerHolder locationHolder) {
		this.locationHolder = locationHolder;
	}
	public Location getLocation() {
		if(location != null){
			return location ; 
		}
		if (DeviceConfig.checkPermission(context,
				"android.permission.ACCESS_FINE_LOCATION")) {
			this.requestLocation(context, Criteria.ACCURACY_FINE);
		} else if (DeviceConfig.checkPermission(context,
				"android.permission.ACCESS_COARSE_LOCATION")) {
			this.requestLocation(context, Criteria.ACCURACY_COARSE);
		}
	   return this.location;
	}
	
	protected LocationManagerHolder getLocationHolder() {
		return locationHolder;
	}
	public void setProvider(String provider) {
		this.provider = provider;
	}
	
	
	
    /**
     * accuracy is a Criteria accuracy value: ACCURACY_FINE or ACCURACY_COARSE.
     */
    private void requestLocation(Context context,int accuracy) {
		Criteria criteria = new Criteria();
		criteria.setAccuracy(accuracy);
		// With enabledOnly set to true, getBestProvider returns only a provider that is enabled
		// now. A null result keeps the earlier provider, such as the network provider that
		// LocationTask sets.
		String providerName = this.locationHolder.manager == null ? null
				: this.locationHolder.manager.getBestProvider(criteria, true);
		if (providerName != null) {
			this.provider = providerName;
		} 
		SocializeLog.debug(TAG,"Get location from "
				 + this.provider);
		try {
			if (!TextUtils.isEmpty(this.provider)) {
					if (this.locationHolder.manager != null) {
						location = this.locationHolder.manager.getLastKnownLocation(this.provider);
					}
					if (location != null) {
						this.location = location;
					} else {
						if (this.locationHolder.manager != null && this.locationHolder.manager.isProviderEnabled(this.provider) && listener != null && context instanceof Activity) {
							// location updates must be requested on the UI thread
							((Activity) context).runOnUiThread(new LocationUpdateTask(
									this.locationHolder, this.provider, listener));
						}
					}
			}
		} catch (IllegalArgumentException e) {
			// An unknown provider name makes LocationManager throw IllegalArgumentException, and
			// the cached location is then left as it was.
			return;
		}
	}
}
