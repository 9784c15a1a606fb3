/*
 * Click handler that passes the press straight to the owner activity's handleBack.
 */
package com.cmcm.onews.ui;

import android.view.View;

class VideoPageBackClickListener implements View.OnClickListener {

	final NewsOnePageVideoActivity owner;

	VideoPageBackClickListener(NewsOnePageVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.handleBack();
	}
}
