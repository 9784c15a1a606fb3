/*
 * Models an image news card, with a flag that lets the view holder drop the image. It restarts or
 * stops the indicator's animation on resume and pause while the indicator is visible.
 */
package com.cmcm.onews.ui.card;

import android.view.View;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.onews.model.ONewsScenario;

public class ImageNewsModel extends NewsItemHelper {
    boolean showImage = true;

    public ImageNewsModel(NewsItem newsItem, ONewsScenario scenario, boolean showImage) {
        super(newsItem, scenario);
        viewType = CardFactory.TYPE_IMAGE_NEWS;
        this.showImage = showImage;
    }

    @Override
    public void attachHolder(NewsItemHolder holder) {
        // Stores the holder without calling the superclass version; onResume and onPause cast it
        // to ImageNewsViewHolder, so attaching any other holder type throws there.
        this.holder = holder;
    }

    @Override
    public void onResume() {
        if (holder != null && ((ImageNewsViewHolder)holder).indicatorView != null
                && ((ImageNewsViewHolder)holder).indicatorView.getVisibility() == View.VISIBLE) {
            startAnimation(((ImageNewsViewHolder)holder).indicatorView);
        }
    }

    @Override
    public void onPause() {
        // The indicator's animation is stopped only when the indicator is visible.
        if (holder != null && ((ImageNewsViewHolder)holder).indicatorView != null
                && ((ImageNewsViewHolder)holder).indicatorView.getVisibility() == View.VISIBLE) {
            stopAnimation(((ImageNewsViewHolder)holder).indicatorView);
        }
    }
}
