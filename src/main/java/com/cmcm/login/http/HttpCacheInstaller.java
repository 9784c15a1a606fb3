/*
 * Installs a process-wide HttpResponseCache once, in an "http" folder under external cache storage
 * when it is writable and otherwise under internal cache. Any failure is only logged.
 */
package com.cmcm.login.http;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.util.Log;

import java.io.File;

public final class HttpCacheInstaller {

    public static void install(Context context) {
        // Install the HTTP response cache, sized between 5 MB and 50 MB
        try {
            if (HttpResponseCache.getInstalled() == null) {
                File dir = context.getExternalCacheDir();
                if (dir == null || !dir.canWrite()) {
                    dir = context.getCacheDir();
                }
                // Cache size is 2% of the chosen volume's total space, then clamped. A 1,000 MB
                // volume gives 20 MB; a 100 MB volume gives 2 MB, which is raised to 5 MB.
                long cacheSize = Math.max(5L << 20, dir.getTotalSpace() / 50);
                cacheSize = Math.min(cacheSize, 50L << 20);
                Log.d("net", "Creating HTTP cache (" + (cacheSize / (1 << 20)) + " MB)");
                HttpResponseCache.install(new File(dir, "http"), cacheSize);
            }
        } catch (Exception e) {
            Log.e("net", e.toString());
        }
    }
}
