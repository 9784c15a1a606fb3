package com.cmcm.onews.ui;

import com.cmcm.onews.ui.card.BaseCardItem;

import java.util.List;

/**
 * Tells cards that they became visible or hidden.
 */
class ListRefreshRunnable implements Runnable {
    final NewsListAdapter owner;

    ListRefreshRunnable(NewsListAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void run() {
        // All visible cards are notified before any hidden ones.
        for (BaseCardItem item : (List<BaseCardItem>) NewsListAdapter.getCardList(owner, owner.visibleCards)) {
            item.onVisible();
        }
        for (BaseCardItem item : (List<BaseCardItem>) NewsListAdapter.getCardList(owner, owner.hiddenCards)) {
            item.onInvisible();
        }
    }
}
