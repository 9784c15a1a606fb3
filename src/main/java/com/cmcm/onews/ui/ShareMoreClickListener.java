/*
 * Reports the share with the label "more", then calls shareTo with an empty string instead of a
 * package name.
 */
package com.cmcm.onews.ui;

import android.view.View;

class ShareMoreClickListener implements View.OnClickListener {

	final NewsOnePageHeaderDetailShareIcon owner;

	ShareMoreClickListener(NewsOnePageHeaderDetailShareIcon icon) {
		owner = icon;
	}

	@Override
	public void onClick(View v) {
		owner.reportShare("more");
		owner.shareTo("");
	}
}
