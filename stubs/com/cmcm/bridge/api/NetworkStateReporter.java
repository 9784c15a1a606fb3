// Stand-in for the bridge module's network state reporter: nothing to report to, so refresh and a new location do nothing.
package com.cmcm.bridge.api;

import android.location.Location;

public class NetworkStateReporter {
    private static final NetworkStateReporter INSTANCE = new NetworkStateReporter();

    public static NetworkStateReporter getInstance() {
        return INSTANCE;
    }

    public void refresh() {
    }

    public void updateLocation(Location location) {
    }
}
