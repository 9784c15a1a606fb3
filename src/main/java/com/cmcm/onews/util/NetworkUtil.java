package com.cmcm.onews.util;

import android.content.Context;

import com.cmcm.onews.AppContext;

/**
 * Build and region switches of this (international) build, and the connection check for code
 * without a context at hand.
 */
public class NetworkUtil {

    public static boolean isCnBuild() {
        return false;
    }

    public static boolean isCnMode() {
        return false;
    }

    public static boolean isChinaRegion() {
        return false;
    }

    public static boolean isReviewVersion() {
        return false;
    }

    public static boolean isWifiOnly() {
        return false;
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(AppContext.getContext());
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static int getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }
}
