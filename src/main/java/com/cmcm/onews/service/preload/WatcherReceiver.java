package com.cmcm.onews.service.preload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.push.PushNotifier;

/**
 * Handles the broadcasts ActiveWatcher registers. Screen off queues a restart after 1 second, and
 * screen on schedules a notification check. Losing Wi-Fi interrupts preloading, then dismisses
 * notifications if another network is up or schedules a notification check if there is none.
 * Gaining Wi-Fi dismisses notifications and queues a restart. A cloud-config update reloads the
 * configuration on the background thread.
 */
class WatcherReceiver extends BroadcastReceiver {
    final ActiveWatcher watcher;

    WatcherReceiver(ActiveWatcher watcher) {
        super();
        this.watcher = watcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {

            // The pending restart is removed first so repeated screen-off broadcasts leave only
            // one queued.
            BackgroundThread.removeCallbacks(watcher.restartTask);
            BackgroundThread.postDelayed(watcher.restartTask, 1000);//start the new ThreadTask

        } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            if (Logger.enabled) {
                Logger.debug(String.format("ActiveWatcher action %s", action));
            }

            boolean isWifi = NetworkUtils.isWifiConnected(AppContext.get());
            if (Logger.enabled) {
                Logger.debug("######PreLoadRequest isWifiwork " + isWifi);
            }
            if (!isWifi) {
                BackgroundThread.post(watcher.interruptTask);

                // Reached only without Wi-Fi, so true here means a non-Wi-Fi network such as
                // mobile data is available.
                boolean mobile = NetworkUtils.isNetworkAvailable(AppContext.get());
                if (mobile) {
                    PushNotifier.dismiss();
                } else {
                    watcher.scheduleNotifyCheck();
                }

            } else {
                PushNotifier.dismiss();

                BackgroundThread.removeCallbacks(watcher.restartTask);
                BackgroundThread.postDelayed(watcher.restartTask, 1000);
            }

        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            watcher.scheduleNotifyCheck();
        } else if (action.equals("com.cmplay.activesdk.cloud_cfg.update")) {
            BackgroundThread.post(new CloudConfigUpdateTask(this));
        }


    }
}
