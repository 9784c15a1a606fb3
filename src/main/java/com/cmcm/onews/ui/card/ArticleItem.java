/*
 * Article card model: it sets its view type to CardFactory.TYPE_ARTICLE and stores the holder it
 * is attached to in the inherited holder field.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.onews.model.ONewsScenario;

public class ArticleItem extends NewsItemHelper {
    public ArticleItem(NewsItem newsItem, ONewsScenario scenario, boolean primary) {
        super(newsItem, scenario);
        viewType = CardFactory.TYPE_ARTICLE;
    }

    @Override
    public void attachHolder(NewsItemHolder holder) {
        this.holder = holder;
    }
}
