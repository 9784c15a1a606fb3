/*
 * Handles the action callback from an AdCard's native ad. When logging is on it logs the card key
 * and ad title. It then marks the card clicked, reports the click and tracks it, using the card's
 * news item and scenario.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.ad.ActionListener;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.report.AdReportManager;
import com.cmcm.onews.event.AdTracker;

class AdClickListener implements ActionListener {

    final AdCard adCard;

    AdClickListener(AdCard adCard) {
        this.adCard = adCard;
    }

    @Override
    public void onAction() {
        if (Logger.enabled) {
            Logger.debug(String.format("IAdOnClickListener %s,%s", adCard.getItemKey(), adCard.nativeAd.getTitle()));
        }
        adCard.setClicked(true);
        AdReportManager.getInstance().reportClick(adCard.getNewsItem(), true);
        AdTracker.track(adCard.getNewsItem(), adCard.getScenario());
    }
}
