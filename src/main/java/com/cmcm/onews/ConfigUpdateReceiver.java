/*
 * Broadcast receiver that, on each broadcast it gets, re-prepares the splash manager and refreshes
 * the network state reporter. When Logger.enabled is set, it first writes an error-level log line
 * under the PullConfigUpdate tag.
 */
package com.cmcm.onews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cmcm.bridge.api.NetworkStateReporter;
import com.cmcm.onews.common.Logger;
import com.cmcm.splash.SplashManager;

class ConfigUpdateReceiver extends BroadcastReceiver {
    ConfigUpdateReceiver() {
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (Logger.enabled) {
            Log.e("PullConfigUpdate", "魔方更新了");
        }
        SplashManager.getInstance().prepare();
        NetworkStateReporter.getInstance().refresh();
    }
}
