package com.cmcm.onews.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bundled assets and their copies under the app's files folder (same relative path).
 */
public class FileUtil {
    public static String toDirPath(String path) {
        return path.endsWith("/") ? path : path + "/";
    }

    /** The copy of a bundled file, or null while there is none. */
    public static File getLocalFile(Context context, String path) {
        File file = new File(context.getFilesDir(), path);
        return file.isFile() ? file : null;
    }

    /** The folder under the app's files folder, made if needed; null if it can't be. */
    public static File getLocalDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    /** Whether the bundled file dir + path exists and has no copy yet. */
    public static boolean needsCopy(Context context, String dir, String path) {
        String name = dir.isEmpty() ? path : toDirPath(dir) + path;
        if (getLocalFile(context, name) != null) {
            return false;
        }
        InputStream in = openAsset(context, name);
        if (in == null) {
            return false;
        }
        close(in);
        return true;
    }

    public static InputStream openAsset(Context context, String path) {
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }

    public static void copyAsset(Context context, String from, String to) {
        InputStream in = openAsset(context, from);
        if (in == null) {
            return;
        }
        File target = new File(to);
        File part = new File(to + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            copy(in, out);
        } catch (IOException e) {
            part.delete();
            return;
        } finally {
            close(in);
        }
        part.renameTo(target);
    }

    public static String readString(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString(charset);
        } finally {
            close(in);
        }
    }

    /** Copies in to out until the end of in; closes neither. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }

    private static void close(InputStream in) {
        try {
            in.close();
        } catch (IOException e) {
            // nothing to do
        }
    }

    /** Deletes the folder and everything in it; a missing folder is left as it is. */
    public static void deleteDir(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDir(f.getAbsolutePath());
                } else {
                    f.delete();
                }
            }
        }
        dir.delete();
    }

    /** The size in bytes of a file, or of everything in a folder. */
    public static long getSize(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getSize(f.getAbsolutePath());
        }
        return size;
    }
}
