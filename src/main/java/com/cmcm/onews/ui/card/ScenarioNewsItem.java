/*
 * Abstract news card that only forwards its news item and scenario to NewsItemHelper's
 * constructor.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public abstract class ScenarioNewsItem extends NewsItemHelper {

    public ScenarioNewsItem(NewsItem news, ONewsScenario cardScenario) {
        super(news, cardScenario);
    }
}
