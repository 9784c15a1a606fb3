/*
 * Removes a news item from the list fragment, animating it out when its row view exists.
 */
package com.cmcm.onews.fragment;

import android.view.View;
import android.widget.ListView;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

class ItemRemovalRunnable implements Runnable {

	final NewsBaseListFragment fragment;
	final NewsItem item;
	final ONewsScenario scenario;
	final ListView listView;

	ItemRemovalRunnable(NewsBaseListFragment newsbaselistfragment,
			NewsItem newsItem, ONewsScenario newsScenario, ListView listView) {
		fragment = newsbaselistfragment;
		item = newsItem;
		scenario = newsScenario;
		this.listView = listView;
	}

	public void run() {
		View view = fragment.getItemView(item, scenario, listView);
		// With no view for the item there is nothing to animate, so removal happens at once;
		// otherwise ItemRemovalAnimator removes the item once the slide reports ready.
		if (view != null)
			(new ItemRemovalAnimator(this, view)).slideOut();
		else
			fragment.removeItem(item, scenario);
	}
}
