package com.cmcm.onews.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows how many taps towards the debug settings have been counted so far.
 */
public class ClickCountToast {
    public static void show(Context context, int count) {
        if (context != null) {
            Toast.makeText(context, String.valueOf(count), Toast.LENGTH_SHORT).show();
        }
    }
}
