// Stand-in for the CM util library's storage helper: a cache folder on shared storage.
package com.cm.util;

import android.os.Environment;

import java.io.File;

public class StorageUtils {

    public static File getCacheDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "cache");
        dir.mkdirs();
        return dir;
    }
}
