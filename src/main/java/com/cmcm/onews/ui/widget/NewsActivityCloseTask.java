/*
 * Moves on to NewsActivity: it launches that activity, finishes the current one and resets the US
 * guide, but only while the activity is alive.
 */
package com.cmcm.onews.ui.widget;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.ui.NewsActivity;

class NewsActivityCloseTask implements Runnable {
	final NewsDisplayView owner;

	NewsActivityCloseTask(NewsDisplayView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (null != owner.activity && !owner.activity.isFinishing()) {
			NewsActivity.launch(owner.activity);
			owner.activity.finish();
			ConfigPreferences.getInstance(AppContext.getContext())
					.resetUsGuide();
			// Reports skip code 3 only when the user has not already skipped by clicking.
			if (!owner.skipped) {
				owner.reportSkip(3);
			}
		}
	}
}
