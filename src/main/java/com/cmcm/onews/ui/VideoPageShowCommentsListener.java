/*
 * Click handler that asks the owner activity to show its comments, passing true.
 */
package com.cmcm.onews.ui;

import android.view.View;

class VideoPageShowCommentsListener implements View.OnClickListener {

	final NewsOnePageVideoActivity owner;

	VideoPageShowCommentsListener(NewsOnePageVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.showComments(true);
	}
}
