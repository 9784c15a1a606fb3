/*
 * Logging facade whose four log methods have empty bodies, so calling them does nothing; cache is
 * one public static map shared by every caller.
 */
package com.cmcm.onews;

import java.util.HashMap;

public class DebugLog {
    public static HashMap cache = new HashMap<>();

    public static void logError(String tag) {
    }

    public static void logVerbose(String tag) {
    }

    public static void logDebug(String tag) {
    }

    public static void logInfo(String tag) {
    }
}
