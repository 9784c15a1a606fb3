/*
 * Immutable record of one item's status change, keyed by scenario and news id;
 * AdTracker.notifyStatusUpdated builds it from its three arguments in the same order and posts it
 * to every bus listener.
 */
package com.cmcm.onews.event;

import com.cmcm.onews.model.ONewsScenario;

/**
 * An item's stored status changed (for example read).
 */
public class NewsReadEvent extends NewsEvent {
    private final ONewsScenario scenario;
    private final String newsId;
    /**
     * Passed through as given; no range is checked here.
     */
    private final int status;

    public NewsReadEvent(ONewsScenario scenario, String newsId, int status) {
        this.scenario = scenario;
        this.newsId = newsId;
        this.status = status;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getStatus() {
        return status;
    }
}
