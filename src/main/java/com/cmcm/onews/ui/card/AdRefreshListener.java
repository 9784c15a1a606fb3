/*
 * Clears the card's ad object when the root layout signals a refresh, and logs the unregister step
 * when debug logging is on. A card with no ad is left alone.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.ad.RefreshListener;
import com.cmcm.onews.common.Logger;

class AdRefreshListener implements RefreshListener {
    final AdCardItem card;

    AdRefreshListener(AdCardItem card) {
        this.card = card;
    }

    @Override
    public void onRefresh() {
        if (card.adItem != null) {
            card.adItem.clear();
            if (Logger.enabled) Logger.debug("unRegisterViewForInteraction");
        }
    }
}
