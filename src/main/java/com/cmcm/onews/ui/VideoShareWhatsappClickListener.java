/*
 * Reports a share under the com.whatsapp package name, then shares to that same package through
 * the owning video header icon.
 */
package com.cmcm.onews.ui;

import android.view.View;

class VideoShareWhatsappClickListener implements View.OnClickListener {

	final NewsOnePageHeaderDetailVideoShareIcon owner;

	VideoShareWhatsappClickListener(NewsOnePageHeaderDetailVideoShareIcon icon) {
		owner = icon;
	}

	@Override
	public void onClick(View v) {
		owner.reportShare("com.whatsapp");
		owner.shareTo("com.whatsapp");
	}
}
