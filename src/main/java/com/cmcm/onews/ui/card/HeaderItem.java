package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/**
 * The publisher header pinned above a publisher's list.
 */
public class HeaderItem extends NewsItemHelper {
    public HeaderItem(NewsItem newsItem, ONewsScenario scenario) {
        super(newsItem, scenario);
        viewType = CardFactory.typeIndex16;
    }
}
