package com.cmcm.onews.service.preload;

import android.os.SystemClock;

import com.cmcm.onews.common.Logger;

/**
 * Stops preloading by clearing isLive so RestartTask can act again, telling the PreloadThread to
 * stop, waiting 100 ms before interrupting it, and trimming the image cache. Any exception from
 * the interrupt is ignored.
 */
class InterruptTask implements Runnable {
    final ActiveWatcher watcher;

    InterruptTask(ActiveWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
		if (Logger.enabled){
            Logger.debug("######ActiveWatcher interrupt");
        }
        watcher.isLive = false;

        if (watcher.preloadThread != null) {
            watcher.preloadThread.setRunning(false);

            try {
                SystemClock.sleep(100);
                watcher.preloadThread.interrupt();
            } catch (Exception ignored) {
            }
        }
        watcher.trimImageCache();
    }
}
