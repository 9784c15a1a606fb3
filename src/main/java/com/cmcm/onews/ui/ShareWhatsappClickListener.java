/*
 * Reports a share under the com.whatsapp package name, then shares to that same package through
 * the owning icon.
 */
package com.cmcm.onews.ui;

import android.view.View;

class ShareWhatsappClickListener implements View.OnClickListener {

	final NewsOnePageHeaderDetailShareIcon owner;

	ShareWhatsappClickListener(NewsOnePageHeaderDetailShareIcon icon) {
		owner = icon;
	}

	@Override
	public void onClick(View v) {
		owner.reportShare("com.whatsapp");
		owner.shareTo("com.whatsapp");
	}
}
