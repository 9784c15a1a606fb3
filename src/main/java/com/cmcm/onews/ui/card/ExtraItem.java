package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/**
 * A card pinned to the head of the list after the header.
 */
public class ExtraItem extends NewsItemHelper {
    public ExtraItem(NewsItem newsItem, ONewsScenario scenario) {
        super(newsItem, scenario);
    }
}
