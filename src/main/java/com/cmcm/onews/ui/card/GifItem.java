package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/**
 * Live-blog card of an animated image item.
 */
public class GifItem extends NewsItemHelper {
    public GifItem(NewsItem newsItem, ONewsScenario scenario) {
        super(newsItem, scenario);
        viewType = CardFactory.TYPE_GIF;
    }
}
