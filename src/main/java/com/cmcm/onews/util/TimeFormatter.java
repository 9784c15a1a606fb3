package com.cmcm.onews.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the news rows: an item's age, a clock time and a video's length.
 */
public class TimeFormatter {
    /** How long ago: "just now", "5m", "3h", "2d", then the date. */
    public static String format(long ms) {
        long minutes = (System.currentTimeMillis() - ms) / 60000;
        if (minutes < 1) {
            return "just now";
        } else if (minutes < 60) {
            return minutes + "m";
        } else if (minutes < 24 * 60) {
            return (minutes / 60) + "h";
        } else if (minutes < 7 * 24 * 60) {
            return (minutes / (24 * 60)) + "d";
        }
        return new SimpleDateFormat("MMM d", Locale.US).format(new Date(ms));
    }

    /** The clock time, "HH:mm". */
    public static String formatTime(long ms) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(ms));
    }

    /** Seconds as "[h:]mm:ss". */
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        String text = String.format(Locale.US, "%02d:%02d", seconds % 3600 / 60, seconds % 60);
        return hours > 0 ? hours + ":" + text : text;
    }
}
