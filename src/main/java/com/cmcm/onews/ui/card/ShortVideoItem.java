/*
 * Card model for short videos that only sets CardFactory.TYPE_SHORT_VIDEO; VideoHolder reads its
 * news item's video list.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class ShortVideoItem extends NewsItemHelper {

    public ShortVideoItem(NewsItem newsItem, ONewsScenario scenario) {
        super(newsItem, scenario);
        viewType = CardFactory.TYPE_SHORT_VIDEO;
    }

}
