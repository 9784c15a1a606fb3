/*
 * Holds the model for a card that shows one native ad. CardFactory builds it for shared ads and
 * for read ads on a 0x02 item. The constructor attaches a click listener to the ad and copies its
 * texts once, trimmed. AdCardViewHolder later reads the package fields.
 */
package com.cmcm.onews.ui.card;

import android.text.TextUtils;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class AdCard extends ScenarioNewsItem {

    com.cmcm.onews.ad.NewsItem nativeAd;

    private CharSequence rawBody;
    private String rawTitle;
    private String rawSubtitle;

    String titleText = "";
    /**
     * This is the default when getDetailUrl is empty. Reading the resource needs NewsSdk's context
     * to be set before any AdCard is built.
     */
    String subtitleText = NewsSdk.INSTAMCE.getContext().getString(R.string.ad_default_subtitle);
    String bodyText = "";
    String imageUrl;
    String fallbackImageUrl;
    float rating;

    com.cmcm.onews.ad.RefreshListener adInteractionListener = new AdUnregisterListener(this);


    public AdCard(NewsItem newsItem, ONewsScenario scenario, com.cmcm.onews.ad.NewsItem nativeAd) {
        super(newsItem, scenario);
        viewType = CardFactory.typeIndex6;
        this.nativeAd = nativeAd;
        this.nativeAd.setListener(new AdClickListener(this));

        // The fields come from the ad's getters as written: rawBody from getTitle, rawTitle from
        // getImageUrl, rawSubtitle from getDetailUrl, imageUrl from getSource, fallbackImageUrl
        // from getUrl.
        rawBody = nativeAd.getTitle();
        rawTitle = nativeAd.getImageUrl();
        rawSubtitle = nativeAd.getDetailUrl();
        rating = (float) nativeAd.getScore();
        imageUrl = nativeAd.getSource();
        fallbackImageUrl = nativeAd.getUrl();

        // Empty or null values keep the defaults above, and other values are stored trimmed, so "
        // Buy " becomes "Buy".
        if (!TextUtils.isEmpty(rawBody)) {
            bodyText = rawBody.toString().trim();
        }
        if (!TextUtils.isEmpty(rawTitle)) {
            titleText = rawTitle.trim();
        }
        if (!TextUtils.isEmpty(rawSubtitle)) {
            subtitleText = rawSubtitle.trim();
        }
    }

    @Override
    public boolean isNewsContent() {
        return false;
    }
}
