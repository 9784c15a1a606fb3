/*
 * On each broadcast it receives, passes the intent to ServiceStarter, then asks PushRegistrar to
 * register push and NetworkStateReporter to report, in that order, without checking the intent's
 * action.
 */
package com.cmcm.onews.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcm.report.network.NetworkStateReporter;
import com.cmcm.onews.base.ServiceStarter;
import com.cmcm.onews.util.PushRegistrar;

public class ConnectivityChangeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceStarter.startService(context, intent);
        PushRegistrar.getInstance().registerPush();
        NetworkStateReporter.getInstance().report();
    }
}
