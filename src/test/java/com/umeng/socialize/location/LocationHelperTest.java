package com.umeng.socialize.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.wd.launcher.Phone;
import com.wd.view.space.SettingActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @Test
    public void locationTaskGivesTheFixThePhoneGets() throws Exception {
        Phone phone = new Phone();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity activity = phone.start(new Intent(app, SettingActivity.class));
        LocationManagerHolder holder = new LocationManagerHolder();
        holder.initialize(activity);
        LocationHelper helper = new LocationHelper();
        helper.setLocationHolder(holder);

        // the best provider for fine accuracy is gps, which has no fix yet: updates are asked for
        helper.start(activity);
        assertNull(helper.getLocation());
        LocationTask task = new LocationTask(helper);
        task.execute();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        Location found = (Location) task.get(5, TimeUnit.SECONDS);
        assertEquals(31.2304, found.getLatitude(), 1e-6);
        assertEquals(121.4737, helper.getLocation().getLongitude(), 1e-6);
    }
}
