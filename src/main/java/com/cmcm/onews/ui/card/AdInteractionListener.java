/*
 * On a refresh signal, clears the ad view held by its AdNewsItem, and does nothing when that item
 * has no ad view.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.ad.RefreshListener;
import com.cmcm.onews.common.Logger;

class AdInteractionListener implements RefreshListener {
    final AdNewsItem item;

    AdInteractionListener(AdNewsItem item){
        this.item = item ;
    }

    @Override
    public void onRefresh() {
        if (item.adView != null) {
            item.adView.clear();
            if (Logger.DEBUG) {
                Logger.logAd("unRegisterViewForInteraction");
            }
        }
    }
}
