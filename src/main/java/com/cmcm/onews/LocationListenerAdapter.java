/*
 * Location callback that forwards each location update to NetworkStateReporter; status changes and
 * location info arrive here and are dropped.
 */
package com.cmcm.onews;

import android.location.Location;

import com.cmcm.bridge.api.NetworkStateReporter;
import com.cmcm.location.client.callback.LocationCallback;
import com.cmcm.location.model.LocationInfo;

class LocationListenerAdapter implements LocationCallback {
    final AppContext appContext;

    LocationListenerAdapter(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override // com.cmcm.location.client.callback.LocationCallback
    public void onLocationChanged(Location location) {
        NetworkStateReporter.getInstance().updateLocation(location);
    }

    @Override // com.cmcm.location.client.callback.LocationCallback
    public void onStatusChanged(int status) {
    }

    @Override // com.cmcm.location.client.callback.LocationCallback
    public void onLocationInfo(LocationInfo info) {
    }
}
