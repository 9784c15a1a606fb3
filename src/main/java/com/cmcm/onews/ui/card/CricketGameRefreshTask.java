/*
 * Posted by openMatch to report the opened match item. It wraps that item in a new CricketGameItem
 * with the card's scenario and passes a one-element list to NewsReporter.reportItems.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

class CricketGameRefreshTask implements Runnable {
    final CricketGameItem game;
    final NewsItem news;

    CricketGameRefreshTask(CricketGameItem game, NewsItem news) {
        this.game = game;
        this.news = news;
    }

    @Override
    public void run() {
        List<NewsItemHelper> models = new ArrayList<NewsItemHelper>();
        models.add(new CricketGameItem(news, game.getScenario()));
        NewsReporter.reportItems(game.getScenario(), models);
    }
}
