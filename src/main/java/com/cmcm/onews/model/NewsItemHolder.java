package com.cmcm.onews.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.ui.card.BaseCardItem;

public class NewsItemHolder extends RecyclerView.ViewHolder {

    public NewsItemHolder(View itemView) {
        super(itemView);
    }

    public void bind(BaseCardItem cardItem, boolean showImages, boolean networkAvailable, ImageLoadListener imageLoader) {

    }

    public boolean canShow() {
        return true;
    }

    /**
     * True when there is nothing to wait for: a null, hidden or zero-height view. Only a visible
     * view with height defers to its drawable.
     */
    public static boolean isImageReady(NetworkImageView imageview) {
        return !(imageview != null && imageview.getVisibility() == View.VISIBLE && imageview.getHeight() > 0)
                || imageview.getDrawable() != null;
    }
}
