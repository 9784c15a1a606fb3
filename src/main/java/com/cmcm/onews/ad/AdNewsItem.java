package com.cmcm.onews.ad;

import android.text.TextUtils;
import android.view.View;

import com.cmcm.adsdk.nativead.INativeAd;

import java.util.List;

/**
 * A feed ad from the ad SDK's pool, seen as the ad contract the cards bind. As the cards read it:
 * getTitle the title, getImageUrl the body, getDetailUrl the call to action, getSource the icon,
 * getUrl the cover, getTags the images; the flags pick the card. A tap reaches the card's listener.
 */
public class AdNewsItem implements NewsItem, INativeAd.InteractionListener {
    private final INativeAd ad;
    private ActionListener listener;

    public AdNewsItem(INativeAd ad) {
        this.ad = ad;
    }

    @Override
    public void bindView(View view) {
        ad.registerViewForInteraction(view);
    }

    @Override
    public void setListener(ActionListener listener) {
        this.listener = listener;
        ad.setInteractionListener(this);
    }

    @Override
    public void onAdClick() {
        if (listener != null) {
            listener.onAction();
        }
    }

    @Override
    public void clear() {
        ad.unregisterView();
    }

    private boolean isType(String type) {
        return type.equalsIgnoreCase(ad.getAdTypeName());
    }

    /** An AdMob ad (app install or content). */
    @Override
    public boolean isFavorite() {
        return isType("ab");
    }

    /** A Facebook ad with a video cover. */
    @Override
    public boolean isTop() {
        return isType("fb") && !TextUtils.isEmpty(ad.getAdCoverImageUrl());
    }

    /** A Facebook ad. */
    @Override
    public boolean isLiked() {
        return isType("fb");
    }

    /** An ad of the SDK's own network. */
    @Override
    public boolean isRead() {
        return isType("cm");
    }

    /** A small (icon) ad. */
    @Override
    public boolean isShared() {
        return TextUtils.isEmpty(ad.getAdCoverImageUrl()) && !TextUtils.isEmpty(ad.getAdIconUrl());
    }

    /** An ad with three images. */
    @Override
    public boolean isCommented() {
        List images = ad.getAdImageUrls();
        return images != null && images.size() >= 3;
    }

    @Override
    public boolean isHot() {
        return false;
    }

    @Override
    public CharSequence getTitle() {
        return ad.getAdTitle();
    }

    @Override
    public String getSource() {
        return ad.getAdIconUrl();
    }

    @Override
    public String getUrl() {
        return ad.getAdCoverImageUrl();
    }

    @Override
    public List getTags() {
        return ad.getAdImageUrls();
    }

    /** The advertised app's package; the app's own packages are not shown as ads. */
    @Override
    public String getCategory() {
        return ad.getPkgName();
    }

    @Override
    public Object getPayload() {
        return ad.getAdObject();
    }

    @Override
    public String getImageUrl() {
        return ad.getAdBody();
    }

    @Override
    public double getScore() {
        return ad.getAdStarRating();
    }

    @Override
    public String getDetailUrl() {
        return ad.getAdCallToAction();
    }
}
