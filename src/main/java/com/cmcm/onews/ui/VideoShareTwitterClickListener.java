/*
 * Reports a share under the com.twitter.android package name, then shares to that same package
 * through the owning video header icon.
 */
package com.cmcm.onews.ui;

import android.view.View;

class VideoShareTwitterClickListener implements View.OnClickListener {

	final NewsOnePageHeaderDetailVideoShareIcon owner;

	VideoShareTwitterClickListener(NewsOnePageHeaderDetailVideoShareIcon icon) {
		owner = icon;
	}

	@Override
	public void onClick(View v) {
		owner.reportShare("com.twitter.android");
		owner.shareTo("com.twitter.android");
	}
}
