// Stand-in for the CM location SDK's callback interface (the location client itself can't be had here).
package com.cmcm.location.client.callback;

import android.location.Location;

import com.cmcm.location.model.LocationInfo;

public interface LocationCallback {
    void onLocationChanged(Location location);

    void onStatusChanged(int status);

    void onLocationInfo(LocationInfo info);
}
