/*
 * On a SIM state change broadcast, refreshes the network type and then the carrier code held by
 * the DeviceInfoCache singleton; other actions are ignored.
 */
package com.cmcm.onews.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcm.onews.DeviceInfoCache;

public class SimChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent maps to an empty action, which fails the comparison below, so nothing is
        // refreshed.
        String action = intent == null ? "" : intent.getAction();
        if ("android.intent.action.SIM_STATE_CHANGED".equalsIgnoreCase(action)) {
            DeviceInfoCache.getInstance().refreshNetworkType();
            DeviceInfoCache.getInstance().refreshCarrierCode();
        }
    }

}
