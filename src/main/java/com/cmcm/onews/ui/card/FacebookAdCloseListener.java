/*
 * On refresh, clears the ad held by a FacebookAdItem, or does nothing when the item has no ad.
 * Each clear is followed by a log line when logging is on.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.ad.RefreshListener;
import com.cmcm.onews.common.Logger;

class FacebookAdCloseListener implements RefreshListener {
    final FacebookAdItem item;

    FacebookAdCloseListener(FacebookAdItem item) {
        this.item = item;
    }

    @Override
    public void onRefresh() {
        if (item.ad != null) {
            item.ad.clear();
            if (Logger.enabled) {
                Logger.info("unRegisterViewForInteraction");
            }
        }
    }
}
