/*
 * Reduces the connection state from ConnectionState to yes/no checks and small int codes, and
 * opens URLs in another app. getNetworkType tests for no connection first, then Wi-Fi, and only
 * then picks a mobile generation from the state's NetworkType. openMarket and openBrowser both
 * send a view intent through IntentUtils, so a URL no app can handle is dropped without an error.
 */
package com.cmcm.onews.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.cmcm.onews.network.ConnectionState;
import com.cmcm.onews.network.NetworkType;

/**
 * Connection checks and the market / browser openers.
 */
public class NetworkUtils {
    /**
     * Values of getNetworkType; the numbers grow with the mobile generation, Wi-Fi aside.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;

    public static boolean isNetworkAvailable(Context context) {
        return ConnectionState.of(context) != ConnectionState.NO;
    }

    public static boolean isWifiConnected(Context context) {
        return ConnectionState.of(context) == ConnectionState.WIFI;
    }

    /** One of the NETWORK_ constants. */
    public static int getNetworkType(Context context) {
        ConnectionState state = ConnectionState.of(context);
        if (state == ConnectionState.NO) {
            return NETWORK_NONE;
        }
        if (state == ConnectionState.WIFI) {
            return NETWORK_WIFI;
        }
        NetworkType type = state.getNetworkType();
        // Any mobile type that is neither 2G nor 4G is reported as 3G.
        return type == NetworkType._2G ? NETWORK_2G : type == NetworkType._4G ? NETWORK_4G : NETWORK_3G;
    }

    public static String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service and a null operator name both give "".
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    public static boolean isMarketUrl(String url) {
        // Either the market scheme or a store page on the web counts, so a null URL is never a
        // market one.
        return url != null && (url.startsWith("market://") || url.contains("play.google.com/store"));
    }

    public static void openMarket(Context context, String url) {
        openBrowser(context, url);
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.startActivity(context, intent);
    }
}
