package com.cmcm.onews.model;

import android.support.v7.widget.bj;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.w;
import com.cmcm.onews.ui.card.BaseCardItem;

public class NewsItemHolder extends bj {

    public NewsItemHolder(View itemView) {
        super(itemView);
    }

    public void bind(BaseCardItem cardItem, boolean isNight, boolean isShowedTop, w parentORecyclerView) {

    }

    public boolean canShow() {
        return true;
    }

    /**
     * True when there is nothing to wait for: a null, hidden or zero-height view. Only a visible
     * view with height defers to a().
     */
    public static boolean isImageReady(NetworkImageView imageview) {
        return !(imageview != null && imageview.getVisibility() == View.VISIBLE && imageview.getHeight() > 0)
                || imageview.a();
    }
}
