/*
 * Holds the multi-image card for a native ad, which CardFactory builds for commented ads. The
 * constructor stores the ad and attaches a click listener. When images are on, bind fills up to
 * three images and two texts from the ad and registers the root view with it. bind always hides
 * the action and overlay views and gives the root layout a listener that clears the ad.
 */
package com.cmcm.onews.ui.card;

import android.text.TextUtils;
import android.view.View;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

public class AdMultiImageCard extends MultiImageCard {

    public AdMultiImageCard(NewsItem newsItem, ONewsScenario scenario, com.cmcm.onews.ad.NewsItem nativeAd) {
        super(newsItem, scenario);

        this.nativeAd = nativeAd;
        this.nativeAd.setListener(new AdMultiImageClickListener(this));
    }

    /**
     * This initializer runs after the super constructor and before the constructor body, so the
     * listener exists by the time bind runs.
     */
    private com.cmcm.onews.ad.RefreshListener unregisterListener = new AdMultiImageUnregisterListener(this);
    com.cmcm.onews.ad.NewsItem nativeAd;

    @Override
    public void bind(MultiImageViewHolder viewHolder, BaseCardItem card, boolean showImages, boolean networkAvailable, ImageLoadListener imageLoader) {
        // Content comes from the passed card's ad, not necessarily from this instance's ad.
        final AdMultiImageCard item = (AdMultiImageCard) card;
        // Images, texts and the ad view registration are bound only when showImages is set.
        // Otherwise the image and info layouts are hidden while the views keep their old content.
        if (showImages) {
            setVisibilitySafe(viewHolder.imagesLayout, View.VISIBLE);
            setVisibilitySafe(viewHolder.infoLayout, View.VISIBLE);
            item.bindAdContent(viewHolder, imageLoader);
            View view = viewHolder.itemView.findViewById(R.id.news_item_root);
            if (view != null)
                item.nativeAd.bindView(view);
        } else {
            setVisibilitySafe(viewHolder.infoLayout, View.GONE);
            setVisibilitySafe(viewHolder.imagesLayout, View.GONE);
        }
        // These two views are hidden whatever showImages is.
        setVisibilitySafe(viewHolder.actionView, View.GONE);
        setVisibilitySafe(viewHolder.overlayView, View.GONE);
        viewHolder.rootLayout.setItemListener(item.unregisterListener);
    }

    private void bindAdContent(MultiImageViewHolder viewHolder, ImageLoadListener imageLoader){
        viewHolder.image1.setDefaultImageResId(R.drawable.image_placeholder);
        viewHolder.image2.setDefaultImageResId(R.drawable.image_placeholder);
        viewHolder.image3.setDefaultImageResId(R.drawable.image_placeholder);
        // Image URLs come from getTags, and only the first three entries are loaded. With two
        // entries, image3 gets no load call; a null list loads none.
        List<String> imageList = nativeAd.getTags();
        if (imageList != null) {
            int itemCount = imageList.size();
            for (int i = 0; i < itemCount; i++) {
                if (i == 0) {
                    viewHolder.image1.loadImage(imageList.get(0), imageLoader);
                } else if (i == 1) {
                    viewHolder.image2.loadImage(imageList.get(1), imageLoader);
                } else if (i == 2) {
                    viewHolder.image3.loadImage(imageList.get(2), imageLoader);
                }
            }
        }

        // An empty title hides the title view instead of showing blank text.
        if (TextUtils.isEmpty(nativeAd.getTitle())) {
            viewHolder.titleView.setVisibility(View.GONE);
        }else {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(nativeAd.getTitle());
        }

        // A value of only spaces counts as empty: "  " trims to "" and hides the view. A value
        // that is shown is set untrimmed.
        if (TextUtils.isEmpty(nativeAd.getImageUrl()) || TextUtils.isEmpty(nativeAd.getImageUrl().trim())) {
            viewHolder.sourceView.setVisibility( View.GONE);
        }else {
            viewHolder.sourceView.setVisibility(View.VISIBLE);
            viewHolder.sourceView.setText(nativeAd.getImageUrl());
        }
        // This runs after the source view's visibility is settled.
        bindSourceRow(viewHolder.sourceRow, viewHolder.sourceView);
    }

    @Override
    public boolean isPlainAd() {
        return true;
    }

}
