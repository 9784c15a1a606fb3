/*
 * Reports a share under the com.twitter.android package name, then shares to that same package
 * through the owning icon.
 */
package com.cmcm.onews.ui;

import android.view.View;

class ShareTwitterClickListener implements View.OnClickListener {

	final NewsOnePageHeaderDetailShareIcon owner;

	ShareTwitterClickListener(NewsOnePageHeaderDetailShareIcon icon) {
		owner = icon;
	}

	@Override
	public void onClick(View v) {
		owner.reportShare("com.twitter.android");
		owner.shareTo("com.twitter.android");
	}
}
