/*
 * Holder for a spacer row. bind applies the SpaceItem's height to spaceLayout through
 * SpaceItem.setViewHeight, so the gap comes from the item and is reapplied on every bind,
 * including for recycled rows.
 */
package com.cmcm.onews.ui.card;

import android.view.View;
import android.widget.FrameLayout;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.indianews_us.R;

public class SpaceHolder extends NewsItemHolder {
    private final FrameLayout spaceLayout;

    public SpaceHolder(View itemView) {
        super(itemView);
        spaceLayout = (FrameLayout) itemView.findViewById(R.id.spaceLayout);
    }

    @Override
    public void bind(BaseCardItem cardItem, boolean needLoadImage, boolean networkAvailable, ImageLoadListener imageLoader) {
        SpaceItem spaceItem = (SpaceItem) cardItem;
        SpaceItem.setViewHeight(spaceLayout, spaceItem.height);
    }
}
