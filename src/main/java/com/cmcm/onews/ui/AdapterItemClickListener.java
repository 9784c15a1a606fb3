/*
 * Handles a tap on a list card: it passes the row position to the adapter, marks the card
 * selected, caches its impression and the card, then reports a click when the header is visible.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.onews.report.ReportBuilder2;
import com.cmcm.onews.ui.card.BaseCardItem;

class AdapterItemClickListener implements View.OnClickListener {

	final NewsListAdapter3 owner;
	final NewsItemHolder holder;
	final BaseCardItem action;
	
	AdapterItemClickListener(NewsListAdapter3 adapter, NewsItemHolder ho, BaseCardItem item) {
		owner = adapter;
		holder = ho;
		action = item;
	}
	
	@Override
	public void onClick(View v) {
		int index = holder.getAdapterPosition();
		// NO_POSITION means the holder is no longer bound to a row, so the tap is ignored.
		if (index != RecyclerView.NO_POSITION) {
			// The adapter's context must be an Activity, or this cast throws ClassCastException.
			owner.onItemClick(index, (Activity) owner.context);
			action.setSelected(true);
			owner.cacheImpression(action);
			owner.cacheItem(action, false);
			
			if (owner.isHeaderVisible() && action != null && action.getNewsItem() != null) {
				new ReportBuilder2().setType(2).setContentId(action.getNewsItem().getId()).report();
			}
		}
	}
}
