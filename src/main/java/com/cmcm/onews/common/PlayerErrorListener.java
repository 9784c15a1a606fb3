/*
 * Gathers device values for requests: the device id and network type come from DeviceUtils and
 * NetworkUtils with the given context, while brand, model and OS release are read from
 * android.os.Build and ignore the context.
 */
package com.cmcm.onews.common;

import android.content.Context;
import android.os.Build;

import com.cmcm.onews.util.DeviceUtils;
import com.cmcm.onews.util.NetworkUtils;

/**
 * The device values every news request carries (NewsSdk.getSettings()).
 */
public class PlayerErrorListener {

    public String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    public String getBrand(Context context) {
        return Build.BRAND;
    }

    public String getModel(Context context) {
        return Build.MODEL;
    }

    public String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    /** NetworkUtils' network type as text. */
    public String getNetworkType(Context context) {
        return String.valueOf(NetworkUtils.getNetworkType(context));
    }
}
