/*
 * Binds an AdNewsCardItem to a Google native content ad layout. The constructor finds the views
 * once. bind() fills the headline, advertiser and action texts, the rating bar and two images from
 * the item's fields, registers those views as the container's asset views, and then hands the
 * container to the item's ad view. When there is no ad view or images are off, it hides the
 * container and root instead. canShow() waits for both image views.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.bitmapcache.ImageLoadListener;

import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.google.android.gms.ads.formats.NativeContentAdView;

public class NativeAdHolder extends NewsItemHolder {
    TextView headerText;
    TextView headlineText;

    TextView advertiserText;
    TextView callToActionText;

    RatingBar ratingBar;
    AsyncImageView logoImage;
    AsyncImageView bodyImage;

    View callToActionView;

    NewsItemRootLayout rootLayout;
    NativeContentAdView adContainer;

    public NativeAdHolder(View view) {
        super(view);

        rootLayout = (NewsItemRootLayout) view.findViewById(R.id.ad_root);
        adContainer = (NativeContentAdView) view.findViewById(R.id.native_content_ad_view);
        bodyImage = (AsyncImageView) view.findViewById(R.id.native_ad_image);

        headerText = (TextView) view.findViewById(R.id.native_ad_header);
        headlineText = (TextView) view.findViewById(R.id.native_ad_title);
        advertiserText = (TextView) view.findViewById(R.id.native_ad_body);
        callToActionText = (TextView) view.findViewById(R.id.native_ad_footer);
        logoImage = (AsyncImageView) view.findViewById(R.id.native_ad_icon);
        ratingBar = (RatingBar) view.findViewById(R.id.native_ad_rating);
        callToActionView = view.findViewById(R.id.native_ad_action);

        NewsItemHelper.styleTitle(headlineText);
    }

    @Override
    public boolean canShow() {
        return isImageReady(bodyImage) && isImageReady(logoImage);
    }

    @Override
    public void bind(BaseCardItem item, boolean showImages, boolean networkAvailable, ImageLoadListener imageLoader) {
        // The cast throws ClassCastException for items that are not AdNewsCardItem.
        AdNewsCardItem cardItem = (AdNewsCardItem) item;
        // Rendering needs both conditions, so with images switched off the ad stays hidden even
        // when an ad view exists.
        if (cardItem.adView != null && showImages) {
            // The main image is loaded from the item's source value, as AdCardHolder also does.
            bodyImage.loadImage(cardItem.source, imageLoader);
            headlineText.setText(cardItem.title);
            advertiserText.setText(cardItem.body);
            callToActionText.setText(cardItem.footer);

            // Same 4.0 threshold as AdCardHolder.
            if (cardItem.rating >= 4.0) {
                ratingBar.setRating(cardItem.rating);
                BaseCardItem.setVisibilitySafe(ratingBar, View.VISIBLE);
            } else {
                BaseCardItem.setVisibilitySafe(ratingBar, View.GONE);
            }

            // A null or empty icon URL removes the logo from the layout instead of showing the
            // placeholder.
            if (!TextUtils.isEmpty(cardItem.url)) {
                logoImage.setDefaultImageResId(R.drawable.image_placeholder);
                logoImage.loadImage(cardItem.url, imageLoader);
                BaseCardItem.setVisibilitySafe(logoImage, View.VISIBLE);
            } else {
                BaseCardItem.setVisibilitySafe(logoImage, View.GONE);
            }

            // Asset views are registered before bindView, so the container already maps its
            // headline, body, image, logo and action views when the ad is attached. The action
            // view is callToActionView, not the footer text.
            adContainer.setLogoView(logoImage);
            adContainer.setImageView(bodyImage);
            adContainer.setHeadlineView(headlineText);
            adContainer.setBodyView(advertiserText);
            adContainer.setCallToActionView(callToActionView);

            BaseCardItem.setVisibilitySafe(adContainer, View.VISIBLE);
            BaseCardItem.setVisibilitySafe(rootLayout, View.VISIBLE);

            cardItem.adView.bindView(adContainer);
        } else {
            BaseCardItem.setVisibilitySafe(adContainer, View.GONE);
            BaseCardItem.setVisibilitySafe(rootLayout, View.GONE);
        }

        // This runs on both branches, so a reused holder drops the previous item's listener.
        rootLayout.setItemListener(cardItem.adListener);
    }
}
