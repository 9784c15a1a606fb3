/*
 * Reports a share under the com.facebook.katana package name, then shares to that same package
 * through the owning video header icon.
 */
package com.cmcm.onews.ui;

import android.view.View;

class VideoShareFacebookClickListener implements View.OnClickListener {

	final NewsOnePageHeaderDetailVideoShareIcon owner;

	VideoShareFacebookClickListener(NewsOnePageHeaderDetailVideoShareIcon icon) {
		owner = icon;
	}

	@Override
	public void onClick(View v) {
		owner.reportShare("com.facebook.katana");
		owner.shareTo("com.facebook.katana");
	}
}
