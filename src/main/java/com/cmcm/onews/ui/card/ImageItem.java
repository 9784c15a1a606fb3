/*
 * Card model that only sets its view type to CardFactory.TYPE_IMAGE on top of ScenarioNewsItem.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class ImageItem extends ScenarioNewsItem {

    public ImageItem(NewsItem newsItem, ONewsScenario scenario) {
        super(newsItem, scenario);
        viewType = CardFactory.TYPE_IMAGE;
    }

}
