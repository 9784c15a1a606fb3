package com.cmcm.onews.util;

import android.support.v4.content.pm.ShortcutManagerCompat;

import com.cmcm.onews.MainEntry;

/**
 * What the device allows the app to do.
 */
public class DeviceUtil {
    /** True where the launcher takes no shortcuts from apps. */
    public static boolean isShortcutRestricted() {
        return !ShortcutManagerCompat.isRequestPinShortcutSupported(MainEntry.getContext());
    }
}
