/*
 * Classifies the active network as Wi-Fi, another connected type, or none; for the non-Wi-Fi case
 * `of` also stores a mobile generation, taken from `typeOf`, on the shared MOBILE constant, which
 * `describe` then prints.
 */
package com.cmcm.onews.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of connection the device has now; a mobile one also tells its generation.
 */
public enum ConnectionState {
    WIFI, MOBILE, NO;

    /**
     * Enum constants are shared singletons, so this field is global state: only `of` writes it,
     * and only on MOBILE.
     */
    private NetworkType networkType = NetworkType.UNKNOWN;

    public NetworkType getNetworkType() {
        return networkType;
    }

    public static ConnectionState of(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager and a network that is not connected both give NO.
        if (info == null || !info.isConnected()) {
            return NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return WIFI;
        }
        // Every connected non-Wi-Fi type lands here; for example, an LTE subtype gives _4G, so
        // `describe` yields MOBILE(_4G).
        MOBILE.networkType = typeOf(info.getSubtype());
        return MOBILE;
    }

    public static String describe(Context context) {
        ConnectionState state = of(context);
        return state == MOBILE ? state + "(" + state.networkType + ")" : state.toString();
    }

    private static NetworkType typeOf(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType._2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType._4G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return NetworkType.UNKNOWN;
            // Any subtype code not listed above counts as _3G.
            default:
                return NetworkType._3G;
        }
    }
}
