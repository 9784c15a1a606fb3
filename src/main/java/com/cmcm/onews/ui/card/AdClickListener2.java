/*
 * Handles a click on an ad card: it flags the wrapping AdNewsItem as clicked, reports the click
 * for its news item, and sends a tracking event tagged with the card's scenario.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.ad.ActionListener;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.report.AdReportManager;
import com.cmcm.onews.event.AdTracker;

class AdClickListener2 implements ActionListener {

    final AdNewsItem item;

    AdClickListener2(AdNewsItem item){
        this.item = item ;
    }

    /**
     * Marks the ad card clicked, then reports and tracks the click for its news.
     */
    @Override
    public void onAction() {
        // Runs only when Logger.DEBUG is set, so the title lookups cost nothing otherwise.
        if (Logger.DEBUG){
            Logger.logAd(String.format("IAdOnClickListener %s,%s", item.getTitle(), item.adView.getTitle()));
        }

        item.setClicked(true);

        AdReportManager.getInstance().reportClick(item.getNewsItem(), true);

        AdTracker.track(item.getNewsItem(), item.getScenario());
    }
}
