package com.cmcm.onews.ui;

import android.view.MotionEvent;
import android.view.View;

class VideoPageTouchListener implements View.OnTouchListener {

	final NewsOnePageVideoActivity owner;

	VideoPageTouchListener(NewsOnePageVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		boolean loggedIn = this.owner.config.isLoggedIn();
		// Non-UP events and logged-in users pass through; a logged-out tap is consumed and opens
		// login.
		if (arg1.getAction() != MotionEvent.ACTION_UP || loggedIn) {
			return false;
		}
		NewsOnePageVideoActivity.accessStartLogin(this.owner, true);
		return true;
	}
}
