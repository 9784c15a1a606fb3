/*
 * Runnable whose run does one thing, calling DebugConfig.init, each time it executes.
 */
package com.cmcm.onews;

import com.cmcm.onews.util.DebugConfig;

class ConfigSyncRunnable implements Runnable {
    final AppContext appContext;

    ConfigSyncRunnable(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override // java.lang.Runnable
    public void run() {
        DebugConfig.init();
    }
}
