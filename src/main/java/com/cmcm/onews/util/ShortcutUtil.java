package com.cmcm.onews.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.cmcm.onews.MainEntry;

import java.util.Collections;
import java.util.List;

/**
 * The app's home-screen shortcut, pinned through the launcher (the support library sends the
 * install broadcast on launchers older than Android 8).
 */
public class ShortcutUtil {
    /** Pins a shortcut that opens the app's launcher screen. */
    public static void createShortcut(String title, int iconRes) {
        Context context = MainEntry.getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, title)
                .setShortLabel(title)
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntent(launch)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }

    /** Whether a pinned shortcut of the app opens the activity with this class name. */
    public static boolean hasShortcut(String className) {
        for (ShortcutInfo shortcut : pinnedShortcuts(MainEntry.getContext())) {
            Intent intent = shortcut.getIntent();
            if (intent != null && intent.getComponent() != null
                    && className.equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    static List<ShortcutInfo> pinnedShortcuts(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return Collections.emptyList();
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        return manager == null ? Collections.<ShortcutInfo>emptyList() : manager.getPinnedShortcuts();
    }
}
