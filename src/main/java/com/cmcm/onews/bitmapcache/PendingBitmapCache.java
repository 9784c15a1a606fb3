/*
 * Memory cache that keeps images loaded through ImageCacheManager.load out of memory. markPending
 * records the key used by the two-argument ImageLoader.get call (zero sizes, CENTER_INSIDE). The
 * next putBitmap for that key removes the mark instead of caching the bitmap.
 */
package com.cmcm.onews.bitmapcache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.HashSet;

class PendingBitmapCache extends BitmapLruCache {

    /**
     * This set is not synchronized. In the shown code every call that reaches it runs on the main
     * thread.
     */
    HashSet pendingKeys = new HashSet();

    final ImageCacheManager manager;

    public PendingBitmapCache( ImageCacheManager manager, int maxSize) {
        super(maxSize);
        this.manager = manager;
    }

    void markPending( String url ) {
        pendingKeys.add( ImageCacheManager.buildCacheKey( url, 0, 0, ImageView.ScaleType.CENTER_INSIDE ) );
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        if (!pendingKeys.remove(key)) {
            super.putBitmap(key, bitmap);
        }
    }
}
