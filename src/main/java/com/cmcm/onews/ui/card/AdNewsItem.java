/*
 * Card that pairs a news item and scenario with an ad object. Building it hooks a click listener
 * onto the ad, and a refresh listener is kept ready to clear the ad.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.ad.RefreshListener;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class AdNewsItem extends ScenarioNewsItem {

    protected com.cmcm.onews.ad.NewsItem adView;

    protected RefreshListener adListener = new AdInteractionListener(this);

    public AdNewsItem(NewsItem news, ONewsScenario cardScenario, com.cmcm.onews.ad.NewsItem adItem) {
        super(news, cardScenario);
        this.adView = adItem;
        // adItem must not be null, since the click listener is set on it at once.
        this.adView.setListener(new AdClickListener2(this));
    }

    @Override
    public boolean isVisibleItem() {
        return false;
    }
}
