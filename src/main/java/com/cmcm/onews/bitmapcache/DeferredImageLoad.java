/*
 * ImageCacheManager posts this Runnable to the main looper when load is called from another
 * thread, so the image loader is used only on the main thread. run marks the URL pending before
 * loading, the same order load uses on the main thread. The container is dropped, so such callers
 * get null from load.
 */
package com.cmcm.onews.bitmapcache;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;

class DeferredImageLoad implements Runnable {

    final ImageLoader.ImageListener listener;
    final Request.Priority priority;
    final String url;

    final ImageCacheManager manager;

    DeferredImageLoad(ImageCacheManager manager,
                      String url,
                      ImageLoader.ImageListener listener,
                      Request.Priority priority
    ) {
        this.manager = manager;
        this.url = url;
        this.listener = listener;
        this.priority = priority;
    }

    @Override /** {@inheritDoc} */
    public void run() {
        manager.imageCache.markPending(url);
        manager.getImageLoader().get(url, listener);
    }

}
