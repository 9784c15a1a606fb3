package com.cmcm.onews.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Resource look-ups for code that holds only a Context.
 */
public class ResourceUtil {

    /** The string of resId, formatted with args when there are any. */
    public static String getString(Context context, int resId, Object... args) {
        if (args == null || args.length == 0) {
            return context.getResources().getString(resId);
        }
        return context.getResources().getString(resId, args);
    }

    /** Puts the text on the clipboard (the debug error text of the lists). */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** An item's time (epoch seconds as text) in milliseconds, or fallback when it is no number. */
    public static long parseTime(String seconds, long fallback) {
        try {
            return Long.parseLong(seconds.trim()) * 1000;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
