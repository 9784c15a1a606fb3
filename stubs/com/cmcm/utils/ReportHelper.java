// Stand-in for the ad SDK's report helper: the ad report server can't be reached, so reports are only logged.
package com.cmcm.utils;

import android.util.Log;

import java.util.Map;

public class ReportHelper {

    public static void report(String action, Object ad, String adUnitId, String extra, Map extras) {
        Log.d("ReportHelper", action + " " + adUnitId);
    }

    public static void reportLoaded(String adUnitId, Object ad) {
        Log.d("ReportHelper", "loaded " + adUnitId);
    }
}
