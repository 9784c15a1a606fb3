/*
 * Reports a share under the com.facebook.katana package name, then shares to that same package
 * through the owning icon.
 */
package com.cmcm.onews.ui;

import android.view.View;

class ShareFacebookClickListener implements View.OnClickListener {

	final NewsOnePageHeaderDetailShareIcon owner;

	ShareFacebookClickListener(NewsOnePageHeaderDetailShareIcon icon) {
		owner = icon;
	}

	@Override
	public void onClick(View v) {
		owner.reportShare("com.facebook.katana");
		owner.shareTo("com.facebook.katana");
	}
}
