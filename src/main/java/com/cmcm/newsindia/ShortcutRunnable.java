/*
 * Creates a "Daily Headlines" home-screen shortcut two seconds after MainActivity's onReady. It
 * skips creation if the device restricts shortcuts, if the app was installed from the Play Store
 * on KitKat, or if a shortcut already exists under the activity's name.
 */
package com.cmcm.newsindia;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.util.DeviceUtil;
import com.cmcm.onews.util.LauncherUtil;
import com.cmcm.onews.util.ShortcutUtil;

class ShortcutRunnable implements Runnable {
    final MainActivity activity;

    ShortcutRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!DeviceUtil
                .isShortcutRestricted()
                && !activity.isPlayStoreInstalled()
                && !MainActivity
                .isValidName(MainActivity.getActivityName())) {
            // The first run creates the shortcut without further checks and sets both flags. Later
            // runs create it only when no launcher shortcut is found and the created flag is still
            // clear.
            if (ConfigManager.getInstance(activity).isFirstShortcutDone()) {
                if (!LauncherUtil.hasLauncherShortcut(activity) && !ConfigManager.getInstance(activity).isShortcutCreated()) {
                    ShortcutUtil.createShortcut("Daily Headlines", R.drawable.onews__ic_launcher);
                    ConfigManager.getInstance(activity).markShortcutCreated();
                }
            } else {
                ShortcutUtil.createShortcut("Daily Headlines", R.drawable.onews__ic_launcher);
                ConfigManager.getInstance(activity).markShortcutCreated();
                ConfigManager.getInstance(activity).markFirstShortcutDone();
            }
        }

    }
}
