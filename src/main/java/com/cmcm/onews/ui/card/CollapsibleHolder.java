/*
 * Shows or hides a row according to its CollapsibleItem's expanded flag.
 */
package com.cmcm.onews.ui.card;

import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.model.NewsItemHolder;

public class CollapsibleHolder extends NewsItemHolder {

    public CollapsibleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseCardItem cardItem, boolean needLoadImage, boolean networkAvailable, ImageLoadListener imageLoader) {
        CollapsibleItem item = (CollapsibleItem) cardItem;
        // A collapsed row stays in the list but is made invisible and given a height of 1 rather
        // than removed. An expanded row goes back to WRAP_CONTENT.
        BaseCardItem.setVisibilitySafe(itemView, item.isExpanded() ? View.VISIBLE : View.INVISIBLE);
        CollapsibleItem.setViewHeight(itemView, item.isExpanded() ? ViewGroup.LayoutParams.WRAP_CONTENT : 1);
    }
}
