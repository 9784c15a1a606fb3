/*
 * On each touch down, shows the full-screen controls and schedules them to hide 3000 ms later. A
 * hide still pending is cancelled first, so only the latest touch sets the timer.
 */
package com.cmcm.onews.ui;

import android.view.MotionEvent;
import android.view.View;

class NewsVideoFullScreenTouchListener implements View.OnTouchListener {

	final NewsVideoFullScreenActivity activity;

	private Runnable hideRunnable;

	NewsVideoFullScreenTouchListener(NewsVideoFullScreenActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.logDebug("suj", "ontouch");
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.showControls();
			if (hideRunnable != null) {
				activity.handler.removeCallbacks(hideRunnable);
			}
			hideRunnable = new NewsVideoFullScreenHideRunnable(this);
			activity.handler.postDelayed(hideRunnable, 3000);
		}
		// Returning false leaves the event to the view's own handling, such as its click listener.
		return false;
	}
}
