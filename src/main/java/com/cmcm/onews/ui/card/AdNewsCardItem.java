package com.cmcm.onews.ui.card;

import android.text.TextUtils;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.indianews_us.R;

/**
 * Ad card with its texts copied from the ad. The ad must be non-null, since AdNewsItem's
 * constructor sets its listener, so the null branch below (AD_NEWS with the default texts) is
 * never reached.
 */
public class AdNewsCardItem extends AdNewsItem {
    String title = "";
    String body = "";
    String footer = NewsSdk.INSTAMCE.getContext().getString(R.string.ad_default_action);
    String source;
    String url;
    float rating;

    private CharSequence rawTitle;
    private String rawBody;
    private String rawFooter;

    public AdNewsCardItem(NewsItem item, ONewsScenario scenario, com.cmcm.onews.ad.NewsItem adItem) {
        super(item, scenario, adItem);

        if (adItem != null) {
            // Hot ads get their own view type.
            viewType = adItem.isHot() ? CardFactory.AD_NEWS_HOT : CardFactory.AD_NEWS;

            rawTitle = adItem.getTitle();
            rawBody = adItem.getImageUrl();
            rawFooter = adItem.getDetailUrl();
            rating = (float)adItem.getScore();
            source = adItem.getSource();
            url = adItem.getUrl();

            // Null or empty values keep the defaults; any other value is trimmed.
            if (!TextUtils.isEmpty(rawTitle)) {
                title = rawTitle.toString().trim();
            }

            if (!TextUtils.isEmpty(rawBody)) {
                body = rawBody.trim();
            }

            if (!TextUtils.isEmpty(rawFooter)) {
                footer = rawFooter.trim();
            }
        } else {
            viewType = CardFactory.AD_NEWS;
        }
    }
}
