/*
 * Bus event naming one ONewsScenario, fixed at construction; it carries no item or body.
 */
package com.cmcm.onews.event;

import com.cmcm.onews.model.ONewsScenario;

public class NewsBodyEvent extends NewsEvent {
    private final ONewsScenario scenario;

    public NewsBodyEvent(ONewsScenario scenario) {
        this.scenario = scenario;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }
}
