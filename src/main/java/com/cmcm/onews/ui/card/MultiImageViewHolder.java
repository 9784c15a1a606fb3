/*
 * Holder that looks up the three-image layout's views once, at construction, and keeps them in
 * package-private fields for MultiImageCard implementations to fill. Binding is handed to the card
 * by casting it to MultiImageCard, and the holder counts as showable only when all three images
 * are ready.
 */
package com.cmcm.onews.ui.card;

import android.view.View;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;

/**
 * Holder of the three-image row; the card does the binding.
 */
public class MultiImageViewHolder extends NewsItemHolder {
    NewsItemRootLayout rootLayout;
    TextView titleView;
    TextView sourceView;
    View sourceRow;
    View overlayView;
    View imagesLayout;
    View infoLayout;
    View divider;
    View actionView;
    AsyncImageView image1;
    AsyncImageView image2;
    AsyncImageView image3;

    /**
     * Each lookup gives null if the inflated layout lacks that id, and a cast throws if a view has
     * a different type, so the matching layout must be passed in.
     */
    public MultiImageViewHolder(View itemView) {
        super(itemView);
        rootLayout = (NewsItemRootLayout) itemView.findViewById(R.id.news_item_root);
        titleView = (TextView) itemView.findViewById(R.id.threeicon_title);
        sourceView = (TextView) itemView.findViewById(R.id.threeicon_source);
        sourceRow = itemView.findViewById(R.id.threeicon_source_row);
        overlayView = itemView.findViewById(R.id.threeicon_overlay);
        imagesLayout = itemView.findViewById(R.id.threeicon_images);
        infoLayout = itemView.findViewById(R.id.threeicon_info);
        divider = itemView.findViewById(R.id.threeicon_divider);
        actionView = itemView.findViewById(R.id.threeicon_action);
        image1 = (AsyncImageView) itemView.findViewById(R.id.threeicon_image1);
        image2 = (AsyncImageView) itemView.findViewById(R.id.threeicon_image2);
        image3 = (AsyncImageView) itemView.findViewById(R.id.threeicon_image3);
        // styleTitle has an empty body, so the title keeps the look its layout gives it.
        NewsItemHelper.styleTitle(titleView);
    }

    /**
     * A card that is not a MultiImageCard throws ClassCastException here.
     */
    @Override
    public void bind(BaseCardItem card, boolean showImages, boolean networkAvailable, ImageLoadListener listener) {
        ((MultiImageCard) card).bind(this, card, showImages, networkAvailable, listener);
    }

    @Override
    public boolean canShow() {
        // Short-circuits: later images are not checked once an earlier one is not ready.
        return isImageReady(image1) && isImageReady(image2) && isImageReady(image3);
    }
}
