/*
 * Lazily builds one shared wrapper over a private preferences file named after the app package,
 * and reads its "reported" flag, which is false until something sets it.
 */
package com.cmcm.onews.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own settings: whether the first-run report was sent.
 */
public class SdkPreferences {
    private static SdkPreferences instance;
    private final SharedPreferences prefs;

    private SdkPreferences(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_sdk_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized SdkPreferences getInstance(Context context) {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new SdkPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isReported() {
        return prefs.getBoolean("reported", false);
    }
}
