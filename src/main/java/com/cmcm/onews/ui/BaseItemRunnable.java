/*
 * Wraps a news event so that running it hands the event to the activity's onEventMessage.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.event.NewsEvent;

class BaseItemRunnable implements Runnable {

	final NewsBaseActivity activity;
	final NewsEvent item;
	
	BaseItemRunnable(NewsBaseActivity act, NewsEvent it) {
		activity = act;
		item = it;
	}
	
	@Override
	public void run() {
		activity.onEventMessage(item);
	}
}
