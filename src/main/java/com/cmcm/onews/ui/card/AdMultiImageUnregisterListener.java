/*
 * When the root layout fires onRefresh, this clears the multi-image card's native ad, if it has
 * one, and logs the step when logging is on.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.common.Logger;

class AdMultiImageUnregisterListener implements com.cmcm.onews.ad.RefreshListener {

    final AdMultiImageCard multiImageCard;

    AdMultiImageUnregisterListener(AdMultiImageCard multiImageCard) {
        this.multiImageCard = multiImageCard;
    }

    @Override
    public void onRefresh() {
        if (multiImageCard.nativeAd != null) {
            multiImageCard.nativeAd.clear();
            if (Logger.enabled) {
                Logger.debug("unRegisterViewForInteraction");
            }
        }
    }
}
