/*
 * Finds or creates the app's disk cache directories, preferring external storage. init must run
 * first, because the fallbacks read the stored application context and folder name. getCacheDir
 * takes an external path from getExternalPath, which builds on getExternalStorageDir and
 * getExternalFilesDir, or else an internal data path. It then creates the directory and a marker
 * file inside it, and any failing step yields null.
 */
package com.cmcm.onews.bitmapcache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class StorageUtil {
    private static Context appContext;
    private static String cacheFolder;

    private static StorageUtil instance = null;

    public static void init(Context context, String cacheName) {
        appContext = context.getApplicationContext();
        cacheFolder = cacheName;
    }

    public static String getCacheDir(String subFolder, String noMediaName) {
        String dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            dir = getExternalPath(subFolder);
        } else {
            // With no mounted external storage the path sits under the data directory, for example
            // /data/data/<package>/files/iconcache/ for the icon cache.
            dir = Environment.getDataDirectory() + "/data/" + appContext.getPackageName() + "/files" + subFolder;
        }
        // A null or empty path becomes null, so callers only need to test for null.
        if( TextUtils.isEmpty(dir) )
            dir = null;
        else {
            File f;
            try {
                f = new File(dir);
                // The marker file is created whenever the directory exists or is made. A failed
                // mkdirs or an IOException yields null.
                if (!f.exists() && !f.mkdirs()) {
                    dir = null;
                } else {
                    File noMedia = new File(dir, noMediaName);
                    if (!noMedia.exists()) noMedia.createNewFile();
                }
            } catch (IOException e) {
                dir = null;
            }
        }
        return dir;
    }

    public static String getIconCacheDir() {
        // The .nomedia marker keeps Android's media scanner from indexing cached icons.
        return getCacheDir("/iconcache/", ".nomedia");
    }

    public static String getExternalPath(String dir) {

        String extsdcard = getExternalStorageDir();
        Log.e("project", "extsdcard=="+extsdcard);
        if (extsdcard != null) {
            // The folder is appended as given, so it carries its own slashes: "/iconcache/" on a
            // base of /sdcard/app gives /sdcard/app/iconcache/.
            dir = extsdcard + dir;
            File filedir = new File(dir);
            // recreate the directory if it is missing or a file is in its place
            if ((filedir.exists() && filedir.isFile()) || !filedir.exists()) {
                filedir.delete();
                filedir.mkdirs();
            }

            // Null unless a real directory now exists, for example when mkdirs failed.
            if (!filedir.exists() || !filedir.isDirectory()) {
                dir = null;
            }
        } else {
            dir = null;
        }

        return dir;
    }

    public static String getExternalStorageDir() {
        String sdPath = null;
        File f = null;
        try {
            f = getExternalFilesDir();
        } catch (NullPointerException e) {
        }

        // The app's own external files directory is used only if it exists.
        if (f != null && f.exists()) {
            sdPath = f.getAbsolutePath();
        }

        try {
            // The fallback is the external storage root joined with the folder name passed to
            // init.
            if (sdPath == null) {
                if (Environment.getExternalStorageDirectory() != null) {
                    f = new File(Environment.getExternalStorageDirectory(),
                            cacheFolder);
                    sdPath = f.getAbsolutePath();
                }
            }
            f = new File(sdPath + "/");
            f.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sdPath;
    }

    public static File getExternalFilesDir() {
        File externalFilesDir = null;
        try {
            // Exceptions from this call, including a null context before init, yield null instead
            // of propagating.
            externalFilesDir = appContext.getExternalFilesDir(null);
        } catch (NullPointerException | SecurityException | ArrayIndexOutOfBoundsException e) {
            //ignore
        }
        return externalFilesDir;
    }
}
