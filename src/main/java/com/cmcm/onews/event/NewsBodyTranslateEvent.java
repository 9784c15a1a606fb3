/*
 * Carries a body text; AdTracker.postHindiTranslation posts it with the body unchanged.
 */
package com.cmcm.onews.event;

public class NewsBodyTranslateEvent extends NewsEvent {
    private final String body;

    public NewsBodyTranslateEvent(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
