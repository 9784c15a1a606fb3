/*
 * Reports a share under the com.google.android.apps.plus package name, then shares to that package
 * through the owning icon.
 */
package com.cmcm.onews.ui;

import android.view.View;

class SharePlusClickListener implements View.OnClickListener {

	final NewsOnePageHeaderDetailShareIcon owner;

	SharePlusClickListener(NewsOnePageHeaderDetailShareIcon icon) {
		owner = icon;
	}

	@Override
	public void onClick(View v) {
		owner.reportShare("com.google.android.apps.plus");
		owner.shareTo("com.google.android.apps.plus");
	}
}
