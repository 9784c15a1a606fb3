/*
 * Click handler for the expandable card's more button.
 */
package com.cmcm.onews.ui.card;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final ExpandableHolder holder;
    final ExpandableItem item;


    MoreClickListener(ExpandableHolder holder, ExpandableItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Acts only while the header is hidden, which means the body is showing, and only when a
        // listener is set. Otherwise the click is dropped.
        if (holder.headerLayout != null && holder.headerLayout.getVisibility() == View.GONE && item.listener != null) {
            item.listener.onAction();
        }
    }
}
