/*
 * Card model for the header row that only sets CardFactory.TYPE_TITLE; TitleHolder binds it.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class TitleItem extends NewsItemHelper {

    public TitleItem(NewsItem newsItem, ONewsScenario scenario) {
        super(newsItem, scenario);
        viewType = CardFactory.TYPE_TITLE;
    }
}
