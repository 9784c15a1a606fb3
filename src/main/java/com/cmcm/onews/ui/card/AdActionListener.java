/*
 * Reacts to an action on an ad by marking the owning AdCardItem clicked, then sending a click
 * report and a tracking event for the card's news item and scenario.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.ad.ActionListener;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.report.AdReportManager;
import com.cmcm.onews.event.AdTracker;

class AdActionListener implements ActionListener {
    final AdCardItem card;

    AdActionListener(AdCardItem card) {
        this.card = card;
    }

    @Override
    public void onAction() {
        // The debug line is formatted only when logging is enabled, so String.format is skipped
        // otherwise.
        if (Logger.enabled) {
            Logger.debug(String.format("IAdOnClickListener %s,%s", card.getTitle(), card.adItem.getTitle()) );
        }

        card.setClicked(true);
        AdReportManager.getInstance().report(card.getNewsItem(), true);
        AdTracker.track(card.getNewsItem(), card.getScenario());
    }
}
