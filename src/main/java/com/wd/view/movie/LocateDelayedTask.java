/*
 * Runnable that reads the last known location, turns it into an address name and shows that name
 * in the given text view, on the thread of the Handler that posted it.
 */
package com.wd.view.movie;

import android.location.Location;
import android.widget.TextView;

import com.wd.common.util.CommonUtils;

final class LocateDelayedTask implements Runnable {

    final LocateClickListener owner;

    private final TextView locationText;

    LocateDelayedTask(LocateClickListener l, TextView txt) {
        owner = l;
        locationText = txt;
    }

    public final void run() {
        Location location = CommonUtils.getLastLocation();
        String address = CommonUtils.getAddressName(location);
        
        //地址显示
        locationText.setText(address);
    }
}
