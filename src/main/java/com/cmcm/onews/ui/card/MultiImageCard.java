/*
 * Abstract card whose view type is fixed to CardFactory.typeIndex7; subclasses supply the binding,
 * which MultiImageViewHolder.bind calls with itself and the card.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/**
 * Card with a row of three images, bound into a MultiImageViewHolder.
 */
public abstract class MultiImageCard extends NewsItemHelper {

    public MultiImageCard(NewsItem newsItem, ONewsScenario scenario) {
        super(newsItem, scenario);
        viewType = CardFactory.typeIndex7;
    }

    /**
     * When called from MultiImageViewHolder.bind, card is this same object.
     */
    public abstract void bind(MultiImageViewHolder viewHolder, BaseCardItem card, boolean showImages, boolean networkAvailable, ImageLoadListener listener);
}
