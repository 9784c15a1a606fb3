// Stand-in for the location SDK's position provider: it hands on the device's last known position from Android's
// LocationManager (the newest fix of its providers), or null while the device has none or may not be asked.
package com.cmcm.location.core.provider;

import android.app.ActivityThread;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.Collections;
import java.util.List;

public enum OrientationListener {
    INSTAMCE;

    /** The last known position, or null while there is none (the type of fix asked for is not told apart). */
    public Location getLocation(int type) {
        Context context = ActivityThread.currentApplication();
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager == null ? Collections.<String>emptyList() : manager.getAllProviders();
        Location newest = null;
        try {
            for (String provider : providers) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
        } catch (SecurityException e) {
            // the location permission was not granted
        }
        return newest;
    }
}
