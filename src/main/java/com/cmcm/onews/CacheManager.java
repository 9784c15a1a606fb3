package com.cmcm.onews;

import com.cmcm.onews.bitmapcache.StorageUtil;

/**
 * The app's cache folders: the launcher makes them ready off the main thread, so the image cache
 * and the settings' cache size find them.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        StorageUtil.getIconCacheDir();
        StorageUtil.getCacheDir("/img_cache/", ".nomedia");
    }
}
