// Stand-in for the bridge module's network state reporter: keeps the last location it is given.
package com.cmcm.bridge.api;

import android.location.Location;

public class NetworkStateReporter {
    private static final NetworkStateReporter INSTANCE = new NetworkStateReporter();
    private Location location;

    public static NetworkStateReporter getInstance() {
        return INSTANCE;
    }

    public void refresh() {
    }

    public void updateLocation(Location location) {
        this.location = location;
    }
}
