/*
 * Holds the model for a divider row with optional text and an expanded flag that starts false.
 * DividerViewHolder reads both to size and show the row.
 */
package com.cmcm.onews.ui.card;

import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class DividerCard extends NewsItemHelper {

    String text;

    public DividerCard(NewsItem newsItem, ONewsScenario scenario) {
        super(newsItem, scenario);
        // typeIndex13 is 13.
        viewType = CardFactory.typeIndex13;
    }

    public void setText(String text) {
        this.text = text;
    }


    private boolean expanded = false;

    /**
     * Layout params are replaced only when the height differs; a view 1 px high asked for 1 is
     * left alone. The view's layout params must be non-null.
     */
    static void setViewHeight(View view, int newHeight) {
        if (newHeight != view.getHeight()) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = newHeight;
            view.setLayoutParams(layoutParams);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
