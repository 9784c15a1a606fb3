/*
 * Base for cards bound through a NewsViewHolder. bindCard does nothing here, so each subclass,
 * such as TagItem, fills the views itself.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class ListCard extends NewsItemHelper {

    public ListCard(NewsItem newsItem, ONewsScenario scenario) {
        super(newsItem, scenario);
    }

    public void bindCard(NewsViewHolder viewHolder, BaseCardItem item, boolean needLoadImage, boolean networkAvailable, ImageLoadListener imageLoader) {
    }
}
