/*
 * Binds an AdCard to the single-ad layout. The constructor looks up every view once. When images
 * are on, bind fills the views from the card and registers the root view with the card's native
 * ad. When images are off, bind hides the root and both dividers. In both cases the root layout
 * gets the card's AdUnregisterListener, whose onRefresh clears the native ad. canShow passes only
 * when both image views are ready.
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

public class AdCardViewHolder extends NewsItemHolder {

    public AdCardViewHolder(View itemView) {
        super(itemView);
        rootLayout = (NewsItemRootLayout) itemView.findViewById(R.id.news_item_root);
        mainImage = (AsyncImageView) itemView.findViewById(R.id.ad_cover_image);
        titleView = (TextView) itemView.findViewById(R.id.ad_title);
        bodyView = (TextView) itemView.findViewById(R.id.ad_body);
        sourceView = (TextView) itemView.findViewById(R.id.ad_source);
        dateView = (TextView) itemView.findViewById(R.id.ad_date);
        thumbnailImage = (AsyncImageView) itemView.findViewById(R.id.ad_thumbnail);
        ratingBar = (RatingBar) itemView.findViewById(R.id.ad_rating);
        dividerTop = itemView.findViewById(R.id.ad_divider_top);
        dividerBottom = itemView.findViewById(R.id.ad_divider_bottom);
        // The body view gets the shared title style because it shows the ad's main text.
        NewsItemHelper.styleTitle(bodyView);
    }

    @Override
    public void bind(BaseCardItem card, boolean showImages, boolean networkAvailable,
                     ImageLoadListener imageLoader) {
        AdCard item = (AdCard) card;
        if (showImages) {
            BaseCardItem.setVisibilitySafe(rootLayout, View.VISIBLE);
            BaseCardItem.setVisibilitySafe(dividerTop, View.VISIBLE);
            BaseCardItem.setVisibilitySafe(dividerBottom, View.VISIBLE);
            mainImage.setDefaultImageResId(R.drawable.image_placeholder);
            // imageUrl is tried first, then fallbackImageUrl. With both empty, no load is started
            // for the cover.
            if (!TextUtils.isEmpty(item.imageUrl)) {
                mainImage.loadImage(item.imageUrl, imageLoader);
            } else if (!TextUtils.isEmpty(item.fallbackImageUrl)) {
                mainImage.loadImage(item.fallbackImageUrl, imageLoader);
            }
            // The text views get the card fields crosswise: source shows titleText, date shows
            // subtitleText, and titleView is not set here.
            bodyView.setText(item.bodyText);
            sourceView.setText(item.titleText);
            dateView.setText(item.subtitleText);
            // A rating of 4 or more is drawn; 4.5 shows the bar and 3.9 hides it.
            if (item.rating >= 4) {
                ratingBar.setRating(item.rating);
                BaseCardItem.setVisibilitySafe(ratingBar,View.VISIBLE);
            }else {
                BaseCardItem.setVisibilitySafe(ratingBar,View.GONE);
            }
            // The root view is registered with the native ad only when images are shown, and only
            // when the layout has that view.
            View view = itemView.findViewById(R.id.news_item_root);
            if (view != null)
                item.nativeAd.bindView(view);
        } else {
            BaseCardItem.setVisibilitySafe(rootLayout, View.GONE);
            BaseCardItem.setVisibilitySafe(dividerBottom, View.GONE);
            BaseCardItem.setVisibilitySafe(dividerTop, View.GONE);
        }
        // This runs in both branches, so even a hidden card's root layout holds the listener that
        // clears its native ad.
        rootLayout.setItemListener(item.adInteractionListener);
    }

    NewsItemRootLayout rootLayout;
    AsyncImageView mainImage;
    TextView titleView;
    TextView bodyView;
    TextView sourceView;
    TextView dateView;
    AsyncImageView thumbnailImage;
    RatingBar ratingBar;
    View dividerTop;
    View dividerBottom;

    @Override
    public boolean canShow() {
        // Both the cover image and the thumbnail must report ready before the card can show.
        return isImageReady(mainImage) && isImageReady(thumbnailImage);
    }
}
