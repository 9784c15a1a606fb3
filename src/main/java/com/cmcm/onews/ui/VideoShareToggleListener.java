/*
 * Click handler that toggles the owning video header icon's share options through toggleShare.
 */
package com.cmcm.onews.ui;

import android.view.View;

class VideoShareToggleListener implements View.OnClickListener {

	final NewsOnePageHeaderDetailVideoShareIcon owner;

	VideoShareToggleListener(NewsOnePageHeaderDetailVideoShareIcon icon) {
		owner = icon;
	}

	@Override
	public void onClick(View v) {
		owner.toggleShare();
	}
}
