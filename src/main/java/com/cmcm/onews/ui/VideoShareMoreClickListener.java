/*
 * Reports the share with the label "more", then calls the video icon's shareTo with an empty
 * string instead of a package.
 */
package com.cmcm.onews.ui;

import android.view.View;

class VideoShareMoreClickListener implements View.OnClickListener {

	final NewsOnePageHeaderDetailVideoShareIcon owner;

	VideoShareMoreClickListener(NewsOnePageHeaderDetailVideoShareIcon icon) {
		owner = icon;
	}

	@Override
	public void onClick(View v) {
		owner.reportShare("more");
		owner.shareTo("");
	}
}
