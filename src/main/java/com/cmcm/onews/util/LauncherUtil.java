package com.cmcm.onews.util;

import android.content.Context;

/**
 * What the home screen holds of the app.
 */
public class LauncherUtil {
    /** Whether the launcher holds any pinned shortcut of the app. */
    public static boolean hasLauncherShortcut(Context context) {
        return !ShortcutUtil.pinnedShortcuts(context).isEmpty();
    }
}
