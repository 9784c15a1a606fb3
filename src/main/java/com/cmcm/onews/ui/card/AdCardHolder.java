/*
 * Binds an AdCardItem to the ad card layout. The constructor looks up each child view once. bind()
 * either fills those views from the item's prepared texts, rating, source image and icon URL and
 * hands the root view to the ad object, or it hides the root and badge views. In both cases the
 * root layout receives the item's refresh listener. canShow() requires both the main image and the
 * icon image to be ready.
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

public class AdCardHolder extends NewsItemHolder {
    TextView headerText;
    TextView titleText;

    TextView bodyText;
    TextView footerText;

    RatingBar ratingBar;
    AsyncImageView iconImage;
    AsyncImageView imageView;

    View badgeView;
    View adLabelView;

    NewsItemRootLayout rootLayout;

    public AdCardHolder(View itemView) {
        super(itemView);

        rootLayout = (NewsItemRootLayout) itemView.findViewById(R.id.ad_root);
        imageView = (AsyncImageView) itemView.findViewById(R.id.ad_image);

        headerText = (TextView) itemView.findViewById(R.id.ad_header);
        titleText = (TextView) itemView.findViewById(R.id.ad_title);
        bodyText = (TextView) itemView.findViewById(R.id.ad_body);
        footerText = (TextView) itemView.findViewById(R.id.ad_footer);
        iconImage = (AsyncImageView) itemView.findViewById(R.id.ad_icon);
        ratingBar = (RatingBar) itemView.findViewById(R.id.ad_rating);
        badgeView = itemView.findViewById(R.id.ad_badge);
        adLabelView = itemView.findViewById(R.id.ad_label);

        // Title styling is applied once per holder, not on every bind.
        NewsItemHelper.styleTitle(titleText);
    }

    @Override
    public void bind(BaseCardItem item, boolean showImages, boolean networkAvailable, ImageLoadListener imageLoader) {
        // The cast throws ClassCastException for any other item type, so this holder must be
        // paired only with AD_CARD items.
        AdCardItem cardItem = (AdCardItem)item;
        // When showImages is false, the root and both badge views are hidden and no ad content is
        // loaded.
        if (showImages) {
            BaseCardItem.setVisibilitySafe(rootLayout, View.VISIBLE);
            BaseCardItem.setVisibilitySafe(badgeView, View.VISIBLE);
            BaseCardItem.setVisibilitySafe(adLabelView, View.VISIBLE);

            imageView.loadImage(cardItem.source, imageLoader);
            titleText.setText(cardItem.title);
            bodyText.setText(cardItem.body);
            footerText.setText(cardItem.footer);

            // Ratings of 4.0 and above are shown, so 4.5 displays the bar and 3.9 hides it. GONE
            // frees the bar's space instead of leaving a blank gap.
            if (cardItem.rawRating >= 4.0) {
                ratingBar.setRating(cardItem.rawRating);
                BaseCardItem.setVisibilitySafe(ratingBar, View.VISIBLE);
            } else {
                BaseCardItem.setVisibilitySafe(ratingBar, View.GONE);
            }

            // A null or empty icon URL removes the icon from the layout. Otherwise the placeholder
            // shows until the load completes.
            if (!TextUtils.isEmpty(cardItem.url)) {
                iconImage.setDefaultImageResId(R.drawable.image_placeholder);
                iconImage.loadImage(cardItem.url, imageLoader);
                BaseCardItem.setVisibilitySafe(iconImage, View.VISIBLE);
            } else {
                BaseCardItem.setVisibilitySafe(iconImage, View.GONE);
            }

            // This looks up the same ad_root id as rootLayout and passes that view to the ad
            // object's bindView. The step is skipped if the layout lacks that id.
            View adView = itemView.findViewById(R.id.ad_root);
            if (adView != null) {
                cardItem.adItem.bindView(adView);
            }
        } else {
            BaseCardItem.setVisibilitySafe(rootLayout, View.GONE);
            // Ensure badge views are hidden.
            BaseCardItem.setVisibilitySafe(adLabelView, View.GONE);
            BaseCardItem.setVisibilitySafe(badgeView, View.GONE);
        }

        // This runs on both branches, so a reused holder never keeps the previous item's listener.
        rootLayout.setItemListener(cardItem.refreshListener);
    }

    @Override
    public boolean canShow() {
        // The card counts as showable only when isImageReady passes for both the ad image and the
        // icon.
        return isImageReady(imageView) && isImageReady(iconImage);
    }
}
