/*
 * For a logged-out user, consumes the finger-up event and starts login instead. Every other event,
 * and all events once logged in, pass through unconsumed.
 */
package com.cmcm.onews.ui;

import android.view.MotionEvent;
import android.view.View;

class VideoPageTouchListener implements View.OnTouchListener {

	final NewsOnePageVideoActivity owner;

	VideoPageTouchListener(NewsOnePageVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean loggedIn = this.owner.config.isLoggedIn();
		if (event.getAction() != MotionEvent.ACTION_UP || loggedIn) {
			return false;
		}
		NewsOnePageVideoActivity.accessStartLogin(this.owner, true);
		return true;
	}
}
