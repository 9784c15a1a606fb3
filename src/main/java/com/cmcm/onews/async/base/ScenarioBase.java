package com.cmcm.onews.async.base;

import com.cmcm.onews.model.ONewsScenario;

/**
 * A request for the news of one scenario.
 */
public abstract class ScenarioBase {
    protected ONewsScenario scenario;
    /** Whether the loaded items go before the ones shown (true) or after them. */
    public boolean prependToList;
    /** Whether the loaded response is saved in the local database. */
    public boolean enabled = true;

    public ScenarioBase(ONewsScenario scenario) {
        this.scenario = scenario;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }

    public String getScenarioInfo() {
        return String.valueOf(scenario);
    }

    /** The mode parameter of the request. */
    public String getMode() {
        return "1";
    }
}
