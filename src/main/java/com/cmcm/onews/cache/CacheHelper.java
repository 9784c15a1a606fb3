package com.cmcm.onews.cache;

import com.cmcm.onews.AppContext;

import java.io.File;

/**
 * Files that screens keep in the app's cache folder.
 */
public class CacheHelper {
    /** Drops a file left under this name in the cache folder by an earlier screen. */
    public static void handlePath(String name) {
        File file = new File(AppContext.getContext().getCacheDir(), name);
        if (file.isFile()) {
            file.delete();
        }
    }
}
