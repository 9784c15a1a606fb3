package com.cmcm.onews.service.preload;

import android.net.Uri;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.ConfigStorage;
import com.cmcm.onews.storage.ScenarioResolver;

/**
 * Refreshes the watcher's cache after a content change. The URI is resolved to a scenario, and
 * only code 29, the watcher's own scenario, reloads the header and up to 200 items under listLock
 * so that isCacheNeedRefill sees current storage. Null or other scenarios are ignored.
 */
class UriChangeTask implements Runnable {
    final ContentChangeObserver observer;
    final Uri uri;

    UriChangeTask(ContentChangeObserver observer, Uri uri) {
        this.observer = observer;
        this.uri = uri;
    }

    @Override
    public void run() {

        ONewsScenario scenario = ScenarioResolver.resolve(uri);
        if (scenario != null) {
            if (scenario.getCode() == 29) {
                synchronized (observer.watcher.listLock) {
                    observer.watcher.cacheHead = ConfigStorage.getInstance().forScenario(scenario);
                    observer.watcher.cachedItems = ConfigStorage.getInstance().queryItems(scenario, 200);
                }
            }
        }
    }
}
