/*
 * Card model for a Facebook native ad. The constructor builds the display text through
 * AdContent.fromAd, reads the cover and screen sizes when the payload is a NativeAd, and attaches
 * the click listener. FacebookAdViewHolder uses those sizes to scale the media view.
 */
package com.cmcm.onews.ui.card;

import android.util.DisplayMetrics;

import com.cmcm.onews.ad.RefreshListener;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.facebook.ads.NativeAd;

/**
 * Facebook Ad
 */
public class FacebookAdItem extends NewsItemHelper {

    int coverWidth, coverHeight, screenWidth, screenHeight;
    AdContent adInfo;

    RefreshListener adListener = new FacebookAdCloseListener(this);

    // Not NULL
    com.cmcm.onews.ad.NewsItem ad;

    public FacebookAdItem(NewsItem item, ONewsScenario scenario, com.cmcm.onews.ad.NewsItem ad) {
        super(item, scenario);
        viewType = CardFactory.typeIndex20;
        this.ad = ad;
        adInfo = AdContent.fromAd(ad);
        loadCoverSize();
        this.ad.setListener(new FacebookAdClickListener(this));
    }

    private void loadCoverSize() {
        Object payload = this.ad.getPayload();
        // For any other payload, all four sizes stay 0.
        if(payload instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) payload;
            NativeAd.Image cover = nativeAd.getAdCoverImage();
            coverWidth = cover.getWidth();
            coverHeight = cover.getHeight();
            DisplayMetrics dm = NewsSdk.INSTAMCE.getContext().getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
    }

}
