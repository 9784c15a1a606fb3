/*
 * On a related-news click, records the click, marks the item read and refreshes the adapter. It
 * then passes the item's content id and the item to the layout's hooks.
 */
package com.cmcm.onews.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cmcm.onews.model.NewsItem;

class RelatedNewsItemClickListener implements AdapterView.OnItemClickListener {

	final RelatedNewsLayout owner;

	RelatedNewsItemClickListener(RelatedNewsLayout layout) {
		owner = layout;
	}

	@Override
	public void onItemClick(AdapterView view, View clicked, int position,
			long id) {
		// Clicks are ignored while the list is unset or empty.
		if (owner.items == null || owner.items.size() <= 0) {
			return;
		}
		NewsItem item = (NewsItem) owner.items.get(position);
		owner.addClickedNews(item);
		item.setReadState(1);
		// Writing the item back and notifying the adapter redraws the row in its read state.
		owner.items.set(position, item);
		owner.adapter.notifyDataSetChanged();
		owner.onSearchText(((NewsItem) owner.items.get(position)).getContentId());
		owner.onNewsSelected(item);
	}

}
