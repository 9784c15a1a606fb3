/*
 * Handles the action callback from an AdMultiImageCard's native ad. When logging is on it logs the
 * card key and ad title. It then marks the card clicked, reports the click and tracks it, using
 * the card's item and scenario. The steps are the same as for the single-ad card.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.ad.ActionListener;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.report.AdReportManager;
import com.cmcm.onews.event.AdTracker;

class AdMultiImageClickListener implements ActionListener {

    final AdMultiImageCard multiImageCard;

    AdMultiImageClickListener(AdMultiImageCard multiImageCard) {
        this.multiImageCard = multiImageCard;
    }

    @Override
    public void onAction() {
        if (Logger.enabled) {
            Logger.debug(String.format("IAdOnClickListener %s,%s", multiImageCard.getItemKey(), multiImageCard.nativeAd.getTitle()));
        }
        // The clicked flag is set before either report call.
        multiImageCard.setClicked(true);
        AdReportManager.getInstance().reportClick(multiImageCard.getNewsItem(), true);
        AdTracker.track(multiImageCard.getNewsItem(), multiImageCard.getScenario());
    }
}
