/*
 * Holds the text and score shown for one ad. fromAd copies the ad's title, image URL, detail URL
 * and score into raw fields. It then replaces the constructor's defaults only with non-empty,
 * trimmed values.
 */
package com.cmcm.onews.ui.card;

import android.text.TextUtils;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.indianews_us.R;

public class AdContent {
    String callToAction;
    String body, title;

    String rawBody, rawTitle, rawCallToAction;
    double rating;

    /**
     * Title and body start as empty strings and the call-to-action starts as the localized
     * default, so the getters return these when the ad gives nothing.
     */
    public AdContent() {
        this.callToAction = NewsSdk.INSTAMCE.getContext().getString(R.string.ad_default_call_to_action);
        this.body = "";
        this.title = "";
    }

    public static AdContent fromAd(com.cmcm.onews.ad.NewsItem ad) {
       AdContent content = new AdContent();
        content.rawTitle = (String) ad.getTitle();
        content.rawBody = ad.getImageUrl();
        content.rawCallToAction = ad.getDetailUrl();
        content.rating = ad.getScore();

        // A null or empty value keeps the default. Text of only spaces is not empty, so it trims
        // to "" and still replaces the default.
        if (!TextUtils.isEmpty(content.rawCallToAction)) {
            content.callToAction = content.rawCallToAction.trim();
        }
        if (!TextUtils.isEmpty(content.rawBody)) {
            content.body = content.rawBody.trim();
        }
        if (!TextUtils.isEmpty(content.rawTitle)) {
            content.title = content.rawTitle.trim();
        }
        return content;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public double getRating() {
        return rating;
    }
}
