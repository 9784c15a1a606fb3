package com.cmcm.onews.util;

import android.content.Context;
import android.support.v4.provider.DocumentFile;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copies into a folder the app may write to through the storage access framework.
 */
public class FileUtils {

    /** Copies the file at srcPath into dir as name (replacing a file of that name); false on failure. */
    public static boolean copyFile(Context context, DocumentFile dir, String srcPath, String name) {
        DocumentFile old = dir.findFile(name);
        if (old != null) {
            old.delete();
        }
        DocumentFile target = dir.createFile("image/*", name);
        if (target == null) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcPath);
            out = context.getContentResolver().openOutputStream(target.getUri());
            FileUtil.copy(in, out);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
