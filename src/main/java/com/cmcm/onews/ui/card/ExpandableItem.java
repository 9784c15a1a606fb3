/*
 * State for an expandable card: the empty flag, an optional message, an expanded flag that starts
 * false, and the listener the more button calls. ExpandableHolder reads these on each bind, so
 * setState or setExpanded shows up at the next bind.
 */
package com.cmcm.onews.ui.card;

import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class ExpandableItem extends NewsItemHelper {

    boolean empty;
    String message;
    private boolean expanded = false;
    OnActionListener listener;

    public ExpandableItem(NewsItem newsItem, ONewsScenario scenario) {
        super(newsItem, scenario);
        viewType = CardFactory.TYPE_EXPANDABLE;
    }

    /**
     * Both helpers accept null and call setVisibility only when the visibility actually changes.
     */
    void showView(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    void hideView(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as in CollapsibleItem: WRAP_CONTENT is always applied, and a fixed height is
     * skipped when the view already measures it.
     */
    static void setViewHeight(View view, int height) {
        if (height != view.getHeight()) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public void setState(boolean empty, String message) {
        this.empty = empty;
        this.message = message;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }
}
