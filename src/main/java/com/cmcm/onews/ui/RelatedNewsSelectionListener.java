/*
 * Adapter callback that records each bound item as shown and reports the layout's compact mode as
 * the expanded flag.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.model.NewsItem;

class RelatedNewsSelectionListener implements NewsItemListener {

	final RelatedNewsLayout owner;

	RelatedNewsSelectionListener(RelatedNewsLayout layout) {
		owner = layout;
	}

	@Override
	public void onItemBind(NewsItem news) {
		owner.addShownNews(news);
	}

	@Override
	public boolean isExpanded() {
		return owner.compactMode;
	}
}
