/*
 * Writes the fragment's size_all into the cache text view. A positive total is formatted by
 * SizeFormatter; zero or less shows the onews__need_clear_cahce string.
 */
package com.cmcm.onews.fragment;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.util.ResourceUtil;
import com.cmcm.onews.util.SizeFormatter;

class CacheSizeTextUpdater implements Runnable {

    final NewsSettingFragment fragment;

    CacheSizeTextUpdater(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skips the update when the text view is null or the fragment reports that it is
        // finishing.
        if (fragment.mCacheText != null && !fragment.isFinish()) {
            if (fragment.size_all > 0) {
                fragment.mCacheText.setText(SizeFormatter.format(fragment.size_all));
            } else {
                fragment.mCacheText.setText(ResourceUtil.getString(AppContext.getContext(), R.string.onews__need_clear_cahce,
                        new Object[0]));
            }
        }
    }
}
