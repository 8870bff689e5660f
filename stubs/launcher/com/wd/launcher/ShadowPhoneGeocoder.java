package com.wd.launcher;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Part of the phone stand-in (a device, not rebuilt): the phone's geocoder. It knows the address
 * of the point where the phone stands, which {@link Phone} gives it, and answers that point with
 * it, as a phone's geocoder does; any other point has no address. Registered for every run in
 * robolectric.properties.
 */
@Implements(Geocoder.class)
public class ShadowPhoneGeocoder {

    static Address known;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Out-of-range coordinates give an empty list here, not Android's
        // IllegalArgumentException.
        if (known == null || maxResults < 1 || Math.abs(latitude - known.getLatitude()) > 0.001
                || Math.abs(longitude - known.getLongitude()) > 0.001) {
            return new ArrayList<>();
        }
        return Collections.singletonList(known);
    }
}
