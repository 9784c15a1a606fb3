package com.cmcm.onews.event;

import com.cmcm.onews.model.ONewsScenario;

/**
 * A translated title: key is the item's key (its source id), text the translation.
 */
public class TranslateEvent extends NewsEvent {
    private final String text;
    private final String key;
    private final ONewsScenario scenario;

    public TranslateEvent(String text, String key, ONewsScenario scenario) {
        this.text = text;
        this.key = key;
        this.scenario = scenario;
    }

    public String getText() {
        return text;
    }

    public String getKey() {
        return key;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }
}
