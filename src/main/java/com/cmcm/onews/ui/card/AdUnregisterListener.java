/*
 * When the root layout fires onRefresh, this clears the AdCard's native ad, if it is not null, and
 * logs it.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.common.Logger;

class AdUnregisterListener implements com.cmcm.onews.ad.RefreshListener {

    final AdCard adCard;

    AdUnregisterListener(AdCard adCard) {
        this.adCard = adCard;
    }

    @Override
    public void onRefresh() {
        if (adCard.nativeAd != null) {
            adCard.nativeAd.clear();
            if (Logger.enabled) {
                Logger.debug("unRegisterViewForInteraction");
            }
        }
    }
}
