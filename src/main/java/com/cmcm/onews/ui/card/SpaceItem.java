/*
 * Blank-row card with a fixed view type and a stored height; setViewHeight applies a height to a
 * view by editing its current layout params.
 */
package com.cmcm.onews.ui.card;

import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/**
 * Empty row of a given height.
 */
public class SpaceItem extends NewsItemHelper {
    int height;

    public SpaceItem(NewsItem newsItem, ONewsScenario scenario, int height) {
        super(newsItem, scenario);
        viewType = CardFactory.TYPE_SPACE;
        this.height = height;
    }

    static void setViewHeight(View view, int height) {
        // The view must already have layout params, as once added to a parent; otherwise params is
        // null and the assignment throws.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
