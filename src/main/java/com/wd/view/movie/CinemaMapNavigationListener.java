/*
 * Click handler that opens the cinema's position in an external map app. It builds a geo URI from
 * the latitude and longitude at tap time and starts a VIEW intent from the details activity.
 */
package com.wd.view.movie;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.wd.model.Cinema;

/**
 * 监听器导航功能
 */
final class CinemaMapNavigationListener implements
        android.view.View.OnClickListener {

    final CinemaDetailsActivity activity;

    private final Cinema cinema;

    CinemaMapNavigationListener(CinemaDetailsActivity a, Cinema c) {
        activity = a;
        cinema = c;
    }

    public final void onClick(View v) {
	    	// Example: latitude 31.2 and longitude 121.5 give the target 31.2,121.5 and the URI
	    	// geo:31.2,121.5.
	    	String target = cinema.getLatitude() + "," + cinema.getLongitude();
	    	try {
	        Uri uri = Uri.parse("geo:" + target);
            Intent intent = new Intent("android.intent.action.VIEW",uri);
            activity.startActivity(intent);
	    	} catch (Exception e) {
	    		e.printStackTrace();
			}
    }

}
