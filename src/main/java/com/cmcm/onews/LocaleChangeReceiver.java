/*
 * Broadcast receiver registered by DeviceInfoCache; on each broadcast it makes that cache fetch a
 * new session id.
 */
package com.cmcm.onews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LocaleChangeReceiver extends BroadcastReceiver {
    final DeviceInfoCache cache;

    LocaleChangeReceiver(DeviceInfoCache cache) {
        this.cache = cache;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        this.cache.refreshSessionId();
    }
}
