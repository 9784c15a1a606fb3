/*
 * In-memory LRU cache of bitmaps keyed by string, usable as Volley's ImageLoader memory cache.
 * Size is counted in bytes, as row bytes times height, so maxSize is a byte budget. For example, a
 * 100 by 50 ARGB_8888 bitmap has 400 row bytes and counts as 20000.
 */
package com.cmcm.onews.bitmapcache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override protected int sizeOf(String key, Bitmap value) {
        return sizeOfBitmap(key, value);
    }

    protected int sizeOfBitmap(String key, Bitmap value) {
        int rowBytes = value.getRowBytes();
        return rowBytes * value.getHeight();
    }

    @Override
    public Bitmap getBitmap(String key) {
        return get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        put(key, bitmap);
    }
}
