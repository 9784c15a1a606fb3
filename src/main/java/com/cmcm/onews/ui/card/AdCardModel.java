package com.cmcm.onews.ui.card;

import android.text.TextUtils;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/**
 * Copies display fields out of a NativeAd. The ad must be non-null, since AdNewsItem's constructor
 * sets its listener, so the null branch below is never reached.
 */
public class AdCardModel extends AdNewsItem {

    String title = "";
    String source = "";
    /**
     * Reading this at construction requires NewsSdk.INSTAMCE to already hold a context.
     */
    String time = NewsSdk.INSTAMCE.getContext().getString(R.string.ad_button_text);
    private CharSequence rawTitle;
    private String rawSource;
    private String rawTime;
    float rating;
    String imageUrl;
    String coverUrl;
    public AdCardModel(NewsItem newsItem, ONewsScenario scenario, com.cmcm.onews.ad.NewsItem ad) {
        super(newsItem, scenario,ad);
        if (ad!=null) {
            // Hot ads get a separate view type so the factory can choose another layout.
            viewType = ad.isHot() ? CardFactory.TYPE_AD_HOT : CardFactory.TYPE_AD;
            rawTitle = ad.getTitle();
            rawSource = ad.getImageUrl();
            rawTime = ad.getDetailUrl();
            rating = (float) ad.getScore();
            imageUrl = ad.getSource();
            coverUrl = ad.getUrl();

            // Null or empty values keep the defaults; others are trimmed, so "  Foo " becomes
            // "Foo".
            if (!TextUtils.isEmpty(rawTitle)) {
                title = rawTitle.toString().trim();
            }
            if (!TextUtils.isEmpty(rawSource)) {
                source = rawSource.trim();
            }
            if (!TextUtils.isEmpty(rawTime)) {
                time = rawTime.trim();
            }
        }else {
            // Not reached: AdNewsItem's constructor fails on a null ad before this runs.
            viewType = CardFactory.TYPE_AD;
        }
    }
}
