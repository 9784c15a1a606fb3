/*
 * Handles an action on a FacebookAdItem's ad. It logs the item key and ad title when logging is
 * on, marks the item clicked, reports the click, and records a tracking event for the item's news
 * and scenario.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.ad.ActionListener;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.report.AdReportManager;
import com.cmcm.onews.event.AdTracker;

class FacebookAdClickListener implements ActionListener {
    final FacebookAdItem item;

    FacebookAdClickListener(FacebookAdItem item) {
        this.item = item;
    }

    @Override
    public void onAction() {
        if (Logger.enabled) {
            Logger.info(String.format("IAdOnClickListener %s,%s", item.getItemKey(), item.ad.getTitle()));
        }
        item.setClicked(true);
        AdReportManager.getInstance().reportClick(item.getNewsItem(), true);
        AdTracker.track(item.getNewsItem(), item.getScenario());
    }
}
