// Stand-in for the location SDK's position provider: this host has no location service, so there is never a fix.
package com.cmcm.location.core.provider;

import android.location.Location;

public enum OrientationListener {
    INSTAMCE;

    /** The last known position, or null while there is none. */
    public Location getLocation(int type) {
        return null;
    }
}
