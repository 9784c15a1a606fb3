/*
 * A task that calls onShow on every card collected from the adapter's cached items, then onHide on
 * every card collected from its by-id map, in that order.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.ui.card.BaseCardItem;

import java.util.List;

class ListRefreshRunnable implements Runnable {
    final NewsListAdapter3 owner;

    ListRefreshRunnable(NewsListAdapter3 adapter) {
        owner = adapter;
    }

    @Override
    public void run() {
        for (BaseCardItem item : (List<BaseCardItem>) owner.collectItems(owner.cachedItems)) {
            item.onShow();
        }
        for (BaseCardItem item : (List<BaseCardItem>) owner.collectItems(owner.itemsById)) {
            item.onHide();
        }
    }
}
