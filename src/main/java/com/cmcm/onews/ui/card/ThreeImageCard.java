/*
 * Binds a three-image news card into a MultiImageViewHolder. It always sets the title, source,
 * title colour, info layout and divider. Images load only when images are on, and the action row
 * is shown or hidden by scenario and position. onPause hides the overlay if it is showing.
 */
package com.cmcm.onews.ui.card;

import android.view.View;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

public class ThreeImageCard extends MultiImageCard {

    public ThreeImageCard(NewsItem newsItem, ONewsScenario scenario) {
        super(newsItem, scenario);
    }

    @Override
    public void bind(MultiImageViewHolder viewHolder, BaseCardItem card, boolean showImages, boolean networkAvailable, ImageLoadListener imageLoader) {
        final ThreeImageCard item = (ThreeImageCard) card;
        // The texts are set before the showImages check, so they update even when the image row is
        // hidden.
        viewHolder.titleView.setText(item.getTitle());
        viewHolder.sourceView.setText(item.getSource());
        item.bindSourceRow(viewHolder.sourceRow, viewHolder.sourceView);
        // Overlay visibility follows the networkAvailable argument; the title colour below follows
        // the item's read flag.
        item.setViewVisible(viewHolder.overlayView,networkAvailable);
        // Read items use the same colour at alpha 0x80, which is 128 of 255, about half opacity.
        if (item.getNewsItem().isRead()) {
            viewHolder.titleView.setTextColor(0x80212121);
        } else {
            viewHolder.titleView.setTextColor(0xFF212121);
        }
        // Images load only when showImages is set. Otherwise the image row is hidden while the
        // texts are still set.
        if (showImages) {
            setVisibilitySafe(viewHolder.imagesLayout, View.VISIBLE);
            viewHolder.image1.setDefaultImageResId(R.drawable.image_placeholder);
            viewHolder.image2.setDefaultImageResId(R.drawable.image_placeholder);
            viewHolder.image3.setDefaultImageResId(R.drawable.image_placeholder);
            // Only the first three URLs are loaded. A list of two leaves image3 without a load
            // call, and a null list loads none.
            List<String> imageList = item.getNewsItem().getImages();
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
        } else {
            setVisibilitySafe(viewHolder.imagesLayout, View.GONE);
        }
        // The info layout is always made visible here, which resets any GONE state the reused
        // holder carries.
        setVisibilitySafe(viewHolder.infoLayout, View.VISIBLE);
        item.bindDivider(viewHolder.divider);
        // The action row is hidden for special scenarios and for the last item, but bindActionView
        // still runs either way.
        if (item.getScenario().isSpecial() || item.isLastItem()) {
            setVisibilitySafe(viewHolder.actionView, View.GONE);
        } else {
            setVisibilitySafe(viewHolder.actionView, View.VISIBLE);
        }
        item.bindActionView(viewHolder.actionView);
    }

    @Override
    public void onPause() {
        // holder comes from the superclass and can be null. The overlay is hidden only when it
        // exists and is visible.
        if (null!=holder&&null!=((MultiImageViewHolder)holder).overlayView&&((MultiImageViewHolder)holder).overlayView.getVisibility()==View.VISIBLE){
            hideView(((MultiImageViewHolder)holder).overlayView);
        }
    }

}
