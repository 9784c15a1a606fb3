/*
 * Bus event carrying a news item together with its scenario; both are fixed at construction and
 * returned unchanged by plain getters.
 */
package com.cmcm.onews.event;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class DeleteSingleEvent extends NewsEvent {
    private final NewsItem news;
    private final ONewsScenario scenario;

    public DeleteSingleEvent(NewsItem news, ONewsScenario scenario) {
        this.news = news;
        this.scenario = scenario;
    }

    public NewsItem getNews() {
        return news;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }
}
