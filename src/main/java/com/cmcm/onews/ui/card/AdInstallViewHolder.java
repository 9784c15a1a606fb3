/*
 * Binds an AdItemModel into a native app install ad layout. The constructor looks up each child
 * view once. bind fills in the text and images, registers the child views with the ad view and
 * then hands that view to the ad item. canShow reports ready only when both the cover and the icon
 * images are ready. The root's item listener is set on every bind, whether or not the ad is shown.
 */
package com.cmcm.onews.ui.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public class AdInstallViewHolder extends NewsItemHolder {
    NewsItemRootLayout rootLayout;
    // The native app install ad view.
    NativeAppInstallAdView adView;
    AsyncImageView bodyImage;
    TextView socialContextView;
    TextView headlineView;
    TextView storeView;
    TextView advertiserView;
    AsyncImageView iconImage;
    RatingBar ratingBar;
    View callToActionView;


    /**
     * Each child is found by id in the inflated row, and the headline is styled once here rather
     * than on every bind.
     */
    public AdInstallViewHolder(View view) {
        super(view);
        rootLayout = (NewsItemRootLayout) view.findViewById(R.id.news_item_root);
        adView = (NativeAppInstallAdView)view.findViewById(R.id.native_app_install_ad_view);
        bodyImage = (AsyncImageView) view.findViewById(R.id.ad_cover_image);
        socialContextView = (TextView) view.findViewById(R.id.ad_social_context);
        headlineView = (TextView) view.findViewById(R.id.ad_title);
        storeView = (TextView) view.findViewById(R.id.ad_body);
        advertiserView = (TextView) view.findViewById(R.id.ad_call_to_action);
        iconImage = (AsyncImageView) view.findViewById(R.id.ad_icon);
        ratingBar = (RatingBar) view.findViewById(R.id.ad_rating);
        callToActionView = view.findViewById(R.id.ad_call_to_action_button);
        NewsItemHelper.styleTitle(headlineView);
    }

    @Override
    public boolean canShow() {
        return isImageReady(bodyImage) && isImageReady(iconImage);
    }

    @Override
    public void bind(BaseCardItem model, boolean showImages,
            boolean networkAvailable, ImageLoadListener listener) {
        AdItemModel adModel = (AdItemModel)model;
        // With no ad, or when images are not shown, both the ad view and the root are hidden, so an
        // empty card takes no space.
        if(adModel.ad != null && showImages) {
            bodyImage.loadImage(adModel.coverUrl, listener);
            headlineView.setText(adModel.titleText);
            storeView.setText(adModel.bodyText);
            advertiserView.setText(adModel.callToActionText);

            // Ratings below 4.0 hide the bar: 3.9 gives GONE, and 4.5 is set on the bar and shown.
            // The else branch also hides a bar left visible by an earlier bind of this holder.
            if(adModel.rating >= 4.0) {
                ratingBar.setRating(adModel.rating);
                BaseCardItem.setVisibilitySafe(ratingBar, View.VISIBLE);
            }else {
                BaseCardItem.setVisibilitySafe(ratingBar, View.GONE);
            }
            // The placeholder resource is set before the icon load starts. With no icon URL, the
            // icon is hidden instead of loaded.
            if (!TextUtils.isEmpty(adModel.iconUrl)) {
                iconImage.setDefaultImageResId(R.drawable.image_placeholder);
                iconImage.loadImage(adModel.iconUrl, listener);
                BaseCardItem.setVisibilitySafe(iconImage, View.VISIBLE);
            } else {
                BaseCardItem.setVisibilitySafe(iconImage, View.GONE);
            }

            // The icon, image, headline, body and call-to-action views are registered with the ad
            // view before bindView, so the ad item receives a view that already knows its parts.
            adView.setIconView(iconImage);
            adView.setImageView(bodyImage);
            adView.setHeadlineView(headlineView);
            adView.setBodyView(storeView);
            adView.setCallToActionView(callToActionView);

            BaseCardItem.setVisibilitySafe(rootLayout, View.VISIBLE);
            BaseCardItem.setVisibilitySafe(adView, View.VISIBLE);
            adModel.ad.bindView(adView);
        }else {
            BaseCardItem.setVisibilitySafe(adView, View.GONE);
            BaseCardItem.setVisibilitySafe(rootLayout, View.GONE);

        }
        // The model's close listener is attached even when the card is hidden. Its onRefresh
        // clears the ad.
        rootLayout.setItemListener(adModel.adListener);
    }

}
