package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/**
 * Carries one detail report to ReportThread; index holds the percent given to postDetailReport.
 */
class ReportRunnable implements Runnable {
    final ReportManager manager;
    final ONewsScenario scenario;
    final NewsItem newsItem;
    final int index;

    ReportRunnable(ReportManager onePic, ONewsScenario scenario, NewsItem newsItem, int index) {
        this.manager = onePic;
        this.scenario = scenario;
        this.newsItem = newsItem;
        this.index = index;
    }

    @Override
    public void run() {
        NewsReporter.reportItemCount(scenario, newsItem, index);
    }
}
