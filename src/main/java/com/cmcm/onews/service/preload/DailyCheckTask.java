package com.cmcm.onews.service.preload;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.configmanger.ConfigPreferences;

/**
 * Runs 60 seconds after ActiveWatcher.scheduleNotifyCheck and does nothing while an activity is in
 * front. If 24 hours have passed since the recorded offline time, it tries the offline
 * notification; otherwise it tries the preload notification.
 */
class DailyCheckTask implements Runnable {
    final ActiveWatcher watcher;

    DailyCheckTask(ActiveWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {

        if (watcher.topActivityCount > 0) { //an activity is in the foreground
            return;
        }
        long time = ConfigPreferences.getInstance(AppContext.get()).getOfflineDelay();
        if (System.currentTimeMillis() - time >= 86400000L) {
            watcher.showOfflineNotify();
        } else {
            watcher.showPreloadNotify();
        }

    }
}
