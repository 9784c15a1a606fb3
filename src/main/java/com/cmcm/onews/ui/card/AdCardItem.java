/*
 * Turns an ad object into display-ready card data. The constructor registers an AdActionListener
 * on the ad, copies its raw title, text, rating and URLs, and trims the non-empty texts into the
 * fields that AdCardHolder reads. Each card also owns one AdRefreshListener, which the holder
 * attaches to its root layout.
 */
package com.cmcm.onews.ui.card;

import android.text.TextUtils;

import com.cmcm.onews.ad.RefreshListener;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.indianews_us.R;

/**
 * Feed card for an ad. Text fields default to empty strings, and the footer defaults to the
 * ad_default_action string.
 */
public class AdCardItem extends ScenarioNewsItem {

    com.cmcm.onews.ad.NewsItem adItem;
    String title = "";
    String body = "";
    String footer = NewsSdk.INSTAMCE.getContext().getString(R.string.ad_default_action);
    String source;
    String url;
    float rawRating;

    private CharSequence rawTitle;
    private String rawBody;
    private String rawFooter;

    /**
     * This is created during field initialisation, before the constructor body runs, and it is
     * bound to this card, so a refresh clears this card's ad.
     */
    final RefreshListener refreshListener = new AdRefreshListener(this);

    public AdCardItem(NewsItem item, ONewsScenario scenario, com.cmcm.onews.ad.NewsItem adItem) {
        super(item, scenario);
        viewType = CardFactory.AD_CARD;

        this.adItem = adItem;
        // adItem must be non-null, because the listener is set on it immediately. Actions on the
        // ad then reach this card.
        this.adItem.setListener(new AdActionListener(this));

        rawTitle = adItem.getTitle();
        rawBody = adItem.getImageUrl();
        rawFooter = adItem.getDetailUrl();
        // The score is narrowed to float for RatingBar. AdCardHolder shows it only at 4.0 or
        // above.
        rawRating = (float)adItem.getScore();
        source = adItem.getSource();
        url = adItem.getUrl();

        // A whitespace-only value passes isEmpty and trims to empty, so "  " replaces the default
        // with "".
        if (!TextUtils.isEmpty(rawTitle)) {
            title = rawTitle.toString().trim();
        }

        if (!TextUtils.isEmpty(rawBody)) {
            body = rawBody.trim();
        }

        if (!TextUtils.isEmpty(rawFooter)) {
            footer = rawFooter.trim();
        }
    }

    @Override
    public boolean isVisibleItem() {
        return false;
    }

}
