/*
 * Card model for a row that can be collapsed; CollapsibleHolder reads isExpanded when it binds the
 * row.
 */
package com.cmcm.onews.ui.card;

import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class CollapsibleItem extends NewsItemHelper {

    private boolean expanded = true;
    private boolean expandable = true;

    public CollapsibleItem(NewsItem newsItem, ONewsScenario channel) {
        super(newsItem, channel);
        viewType = CardFactory.TYPE_COLLAPSIBLE;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    /**
     * WRAP_CONTENT is negative and never equals a measured height, so it is always applied. A
     * fixed height is skipped when the view already measures that size.
     */
    static void setViewHeight(View view, int height) {
        if (height != view.getHeight()) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * When expandable is false, only collapsing is accepted: setExpanded(false) always applies and
     * setExpanded(true) is ignored, so the row cannot reopen.
     */
    public void setExpanded(boolean expanded) {
        if (expandable || !expanded) {
            this.expanded = expanded;
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Shown and not already loading: binding it asks for the next page. */
    public boolean isActive() {
        return expanded && !loading;
    }
}
