/*
 * Runnable that writes the activity's measured cache size into its text view, formatted as a size
 * when above zero and as a resource string otherwise.
 */
package com.cmcm.onews.ui;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.util.ResourceUtil;
import com.cmcm.onews.util.SizeFormatter;

/**
 * Shows the cache size NewsSettingCacheSizeTask measured, or the "nothing to clear" text at 0.
 */
class SettingCacheSizeRunnable implements Runnable {

    final NewsSettingActivity activity;

    SettingCacheSizeRunnable(NewsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips the write when the view is missing or the activity is finishing, so a late post
        // does nothing on a closing screen.
        if (activity.cacheSizeText != null && !activity.isFinishing()) {
            // Zero and any negative value both take the string branch.
            if (activity.cacheSizeBytes > 0) {
                activity.cacheSizeText.setText(SizeFormatter.format(activity.cacheSizeBytes));
            } else {
                activity.cacheSizeText.setText(ResourceUtil.getString(AppContext.getContext(), R.string.onews__need_clear_cahce));
            }
        }
    }
}
