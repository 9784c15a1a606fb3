package com.cmcm.onews.util;

import java.util.Locale;

/**
 * A byte count as the settings screen shows it: B, KB or MB.
 */
public class SizeFormatter {
    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024.0));
    }
}
