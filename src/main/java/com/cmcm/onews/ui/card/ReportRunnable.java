/*
 * Task that ReportManager.postDetailReport hands to ReportThread.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/**
 * Carries one detail report, with the percent given to postDetailReport, to ReportThread.
 */
class ReportRunnable implements Runnable {
    final ReportManager manager;
    final ONewsScenario scenario;
    final NewsItem newsItem;
    final int percent;

    ReportRunnable(ReportManager manager, ONewsScenario scenario, NewsItem newsItem, int percent) {
        this.manager = manager;
        this.scenario = scenario;
        this.newsItem = newsItem;
        this.percent = percent;
    }

    /**
     * Runs wherever ReportThread executes its tasks and sends the stored percent for the item
     * through NewsReporter.reportItemCount.
     */
    @Override
    public void run() {
        NewsReporter.reportItemCount(scenario, newsItem, percent);
    }
}
