package com.cmcm.onews.ui;

import android.view.View;

class NoNetRetryClickListener implements View.OnClickListener {
	final NewsOnePageVideoActivity owner;

	NoNetRetryClickListener(NewsOnePageVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The no-net view's retry loads the page again, as a reload.
		NewsOnePageVideoActivity.accessLoadContent(this.owner, true);
	}
}
