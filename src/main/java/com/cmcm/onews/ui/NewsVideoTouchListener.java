/*
 * Touch handler on the video view: touch down shows the controls and touch up performs a click.
 * Returning true consumes every event, so the view's own touch handling does not run.
 */
package com.cmcm.onews.ui;

import android.view.MotionEvent;
import android.view.View;

class NewsVideoTouchListener implements View.OnTouchListener {

	final NewsVideoActivity activity;

	NewsVideoTouchListener(NewsVideoActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.showControls();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.performClick();
		}
		return true;
	}
}
