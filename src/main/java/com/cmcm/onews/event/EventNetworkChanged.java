/*
 * Bus event wrapping a ConnectionState; getState and getConnectionState return the same value, and
 * the two checks compare it with WIFI and MOBILE, so any other state, null included, makes both
 * false.
 */
package com.cmcm.onews.event;

import com.cmcm.onews.network.ConnectionState;

public class EventNetworkChanged extends NewsEvent {
    private final ConnectionState state;

    public EventNetworkChanged(ConnectionState state) {
        this.state = state;
    }

    public ConnectionState getConnectionState() {
        return state;
    }

    public ConnectionState getState() {
        return state;
    }

    public boolean isWifiConnected() {
        return state == ConnectionState.WIFI;
    }

    public boolean isMobileConnected() {
        return state == ConnectionState.MOBILE;
    }
}
