package com.cmcm.onews.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The mobile country code of the SIM's operator.
 */
public class MccUtils {

    /** The first three digits of the SIM operator, or "" without a SIM. */
    public static String getMcc(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }
}
