/*
 * Receives the active network, or null when there is none, on each connectivity broadcast.
 */
package com.cmcm.onews.util.push.http;

import android.net.NetworkInfo;

public interface NetworkStateListener {
    public void onNetworkStateChanged(NetworkInfo info);
}
