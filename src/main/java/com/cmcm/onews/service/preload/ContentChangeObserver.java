/*
 * Watches the news header URI and forwards each non-null changed URI to UriChangeTask on the
 * background thread after a 200 ms delay, so the watcher's cache is refreshed off the observer's
 * Handler. Null URIs are ignored.
 */
package com.cmcm.onews.service.preload;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.util.BackgroundThread;

class ContentChangeObserver extends ContentObserver {
    final ActiveWatcher watcher;

    ContentChangeObserver(ActiveWatcher watcher, Handler handler) {

        super(handler);
        this.watcher = watcher;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        if (uri!=null){
			if (Logger.enabled){
                Logger.debug(String.format("######ContentObserver onChange %s",uri.toString()));
            }
            BackgroundThread.postDelayed(new UriChangeTask(this, uri), 200);
        }
    }
}
