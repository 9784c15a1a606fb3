// Stand-in for the ad SDK's logger: writes to the Android log.
package com.cmcm.utils;

import android.util.Log;

public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
