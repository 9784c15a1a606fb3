/*
 * Card model for one ad item. The constructor copies the ad's title, image URL, detail URL, score,
 * source and URL into fields, trims non-empty text over the defaults, and attaches a click
 * listener to the ad. AdInstallViewHolder reads these fields and adListener when binding.
 */
package com.cmcm.onews.ui.card;

import android.text.TextUtils;

import com.cmcm.onews.ad.RefreshListener;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/**
 * Ad模型
 */
public class AdItemModel extends ScenarioNewsItem {
    String iconUrl;
    String coverUrl;
    float rating;

    String titleText = "";
    String bodyText = "";
    String callToActionText = NewsSdk.INSTAMCE.getContext().getString(R.string.ad_default_call_to_action);

    private CharSequence rawTitle;
    private String rawBody;
    private String rawCallToAction;

    RefreshListener adListener = new AdItemCloseListener(this);
    // Not NULL
    com.cmcm.onews.ad.NewsItem ad;

    public AdItemModel(NewsItem item, ONewsScenario scenario, com.cmcm.onews.ad.NewsItem ad) {
        super(item, scenario);
        viewType = CardFactory.typeIndex25;
        this.ad = ad;
        // The ad must be non-null, because it is used here before any of its values are read.
        this.ad.setListener(new AdItemClickListener(this));
        rawTitle = ad.getTitle();
        rawBody = ad.getImageUrl();
        rawCallToAction = ad.getDetailUrl();
        // The score is narrowed to float because RatingBar.setRating takes a float.
        rating = (float)ad.getScore();
        iconUrl = ad.getSource();
        coverUrl = ad.getUrl();

        if (!TextUtils.isEmpty(rawTitle)) {
            titleText = rawTitle.toString().trim();
        }
        if (!TextUtils.isEmpty(rawBody)) {
            bodyText = rawBody.trim();
        }
        if (!TextUtils.isEmpty(rawCallToAction)) {
            callToActionText = rawCallToAction.trim();
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
