/*
 * Binds an AdItemModel into a news-style ad card: title, body and call-to-action text fill the
 * source, time and comment views, the thumbnail loads from the cover or icon URL, and the model's
 * ad is bound to the news_root view. With images off, the root, info and footer views are hidden
 * and nothing is bound. canShow waits only on the thumbnail.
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

public class NewsItemViewHolder extends NewsItemHolder {

    TextView titleView;//title
    AsyncImageView imageView;
    TextView commentView;//ad button
    AsyncImageView thumbView;//ad image
    TextView sourceView;
    TextView timeView;
    RatingBar ratingBar;//rating bar
    View infoView;
    View footerView;
    NewsItemRootLayout rootLayout;
    public NewsItemViewHolder(View itemView) {
        super(itemView);
        rootLayout = (NewsItemRootLayout)itemView.findViewById(R.id.news_root);
        imageView = (AsyncImageView) itemView.findViewById(R.id.news_image);
        titleView = (TextView) itemView.findViewById(R.id.news_title);
        sourceView = (TextView) itemView.findViewById(R.id.news_source);
        timeView = (TextView) itemView.findViewById(R.id.news_time);
        commentView = (TextView) itemView.findViewById(R.id.news_comment);
        thumbView = (AsyncImageView) itemView.findViewById(R.id.news_thumbnail);
        ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
        infoView = itemView.findViewById(R.id.info_layout);
        // The footer is looked up inside the info layout, so the info layout must exist in the
        // item's layout or this throws.
        footerView = infoView.findViewById(R.id.ad_clicktobtn);
        NewsItemHelper.styleTitle(sourceView);
    }

    @Override
    public void bind(BaseCardItem model, boolean showImages, boolean networkAvailable, ImageLoadListener thumbnailLoader) {
        // Only an AdItemModel fits; any other model type throws on this cast.
        AdItemModel m = (AdItemModel) model;
        // When showImages is false, the root, info and footer views are hidden and no ad is
        // bound.
        if (showImages) {
            BaseCardItem.setVisibilitySafe(rootLayout, View.VISIBLE);
            BaseCardItem.setVisibilitySafe(infoView, View.VISIBLE);
            BaseCardItem.setVisibilitySafe(footerView, View.VISIBLE);

            sourceView.setText(m.titleText);
            timeView.setText(m.bodyText);
            commentView.setText(m.callToActionText);

            // Ratings from 4 up show the bar; for example, 3.5 hides it.
            if (m.rating >= 4) {
                ratingBar.setRating(m.rating);
                BaseCardItem.setVisibilitySafe(ratingBar, View.VISIBLE);
            } else {
                BaseCardItem.setVisibilitySafe(ratingBar, View.GONE);
            }
            thumbView.setDefaultImageResId(R.drawable.image_placeholder);
            // Cover URL first, icon URL second; with neither, only the default image id is set.
            if (!TextUtils.isEmpty(m.coverUrl)) {
                thumbView.loadImage(m.coverUrl,thumbnailLoader);
            }else if (!TextUtils.isEmpty(m.iconUrl)) {
                thumbView.loadImage(m.iconUrl,thumbnailLoader);
            }

            // The ad is bound to the same news_root view held as rootLayout, and only if that id
            // is found.
            View nativeAdView = itemView.findViewById(R.id.news_root);
            if (nativeAdView != null) {
                m.ad.bindView(nativeAdView);
            }

        } else {
            BaseCardItem.setVisibilitySafe(rootLayout,View.GONE);
            BaseCardItem.setVisibilitySafe(footerView,View.GONE);
            BaseCardItem.setVisibilitySafe(infoView,View.GONE);
        }
        // Runs whether or not images are shown, so the hidden card still carries the ad listener.
        rootLayout.setItemListener(m.adListener);
    }

    @Override
    public boolean canShow() {
        return isImageReady(thumbView);
    }

}
