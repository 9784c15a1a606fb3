package com.cmcm.onews.service.preload;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.storage.ConfigStorage;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.remoteconfig.CloudConfigReader;

/**
 * Decides whether to start a new PreloadThread and is posted with a 1-second delay by register,
 * setTopActivityCount and WatcherReceiver. In order, it requires that no thread is live, the
 * user-guide flag is false, no activity is in front, Wi-Fi is connected, preloading is enabled and
 * the cloud preload_number is positive. When preloading is enabled only by the cloud flag, that
 * value is stored as the local preference. It then reloads the cache and starts a thread only if a
 * refill is needed or images are missing.
 */
class RestartTask implements Runnable {
    final ActiveWatcher watcher;

    RestartTask(ActiveWatcher activeWatcher) {
        this.watcher = activeWatcher;
    }

    @Override
    public void run() {
        // a preload thread is already running
        if (watcher.isLive) {
            if (Logger.enabled) {
                Logger.debug("######ActiveWatcher restart mIsLive " + watcher.isLive);
            }
            return;

        } else {
            boolean isGuide = ConfigPreferences.getInstance(AppContext.get()).isUserGuideUs();
            if (Logger.enabled) {
                Logger.debug("######ActiveWatcher restart  user_guide " + isGuide);
            }
            if (isGuide) {
                return;
            }
            if (watcher.topActivityCount > 0) {
                return;
            }
            boolean isWifi = NetworkUtils.isWifiConnected(AppContext.get());
            if (Logger.enabled) {
                Logger.debug("######ActiveWatcher restart isWifiwork " + isWifi);
            }

            if (!isWifi) {
                return;
            }
            boolean localPreload = ConfigPreferences.getInstance(AppContext.get()).isLocalPreload();
            boolean preloadUse = ConfigPreferences.getInstance(AppContext.get()).isPreloadUse();
            if (Logger.enabled) {
                Logger.debug("######ActiveWatcher localUse " + preloadUse+" localPreload "+localPreload);
            }
            if (preloadUse) {
                if (!localPreload) {
                    return;
                }
            } else {
                boolean cloudCfg = CloudConfigReader.getBoolean(2,
                                                                "us_section_preload",
                                                                "preload_open", false);
                if (Logger.enabled) {
                    Logger.debug("######ActiveWatcher restart CloudConfig " + cloudCfg);
                }
                if (!cloudCfg) {
                    return;
                } else {
                    ConfigPreferences.getInstance(AppContext.get()).setLocalPreload(cloudCfg);
                }


            }

            // Read from cloud config on every run with a default of 50; a value of 0 or below
            // stops here without starting anything.
            watcher.cacheLimit = CloudConfigReader.getInt(2,
                    "us_section_preload",
                    "preload_number",50);

            if (watcher.cacheLimit <= 0) {
                if (Logger.enabled) {
                    Logger.debug("######ActiveWatcher restart CloudConfig  CACHE_LIMIT 0");
                }
                return;
            }
            if (Logger.enabled) {
                Logger.debug("######ActiveWatcher restart");
            }

            // Reloading here makes the decision below use current storage and not a stale cache.
            synchronized (watcher.listLock) {
                watcher.cacheHead = ConfigStorage.getInstance().forScenario(watcher.scenario);
                watcher.cachedItems = ConfigStorage.getInstance().queryItems(watcher.scenario,
                                                                             200);
            }

            // restart when the cache needs refilling or images are still missing
            boolean restart = watcher.isCacheNeedRefill() || !watcher.isAllImagesCached();
            if (restart) {
                // The previous thread is only asked to stop, not interrupted; isLive is set before
                // start so a concurrent run returns early.
                if (watcher.preloadThread != null) {
                    watcher.preloadThread.setRunning(false);
                }
                watcher.isLive = true;
                watcher.preloadThread = new PreloadThread(watcher);

                watcher.preloadThread.setName("preLoadThread");

                watcher.preloadThread.start();

            }
        }
    }
}
