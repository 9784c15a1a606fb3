/*
 * Click handler for one card in the news list. It forwards the card's position to the adapter,
 * casting the adapter's context to an Activity. For news cards, it then caches the card's
 * impression and the card itself.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.view.View;

import com.cmcm.onews.ui.card.BaseCardItem;
import com.cmcm.onews.ui.card.NewsItemHelper;

class ItemClickListener implements View.OnClickListener {
    final NewsListAdapter3 listAdapter;
    final int position;
    final BaseCardItem item;

    ItemClickListener(NewsListAdapter3 adapter, int pos, BaseCardItem card) {
        listAdapter = adapter;
        position = pos;
        item = card;
    }

    @Override
    public void onClick(View view) {
        listAdapter.onItemClick(position, (Activity) listAdapter.context);
        if (item instanceof NewsItemHelper) {
            // The card is marked selected only when it has both a news item and a scenario; the
            // caching below happens either way.
            if (item.getNewsItem() != null && ((NewsItemHelper) item).getScenario() != null) {
                item.setSelected(true);
            }
            listAdapter.cacheImpression(item);
            listAdapter.cacheItem(item, false);
        }
    }
}
