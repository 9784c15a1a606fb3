package com.cmcm.onews.ui;

import android.view.MotionEvent;
import android.view.View;

class NewsVideoFullScreenTouchListener implements View.OnTouchListener {

	final NewsVideoFullScreenActivity activity;

	NewsVideoFullScreenTouchListener(NewsVideoFullScreenActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.logDebug("suj", "ontouch");
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.showControls();
			activity.handler.postDelayed(new NewsVideoFullScreenHideRunnable(this), 3000);
		}
		return false;
	}
}
