package com.cmcm.onews.ui;

import android.view.View;

class ShareMoreClickListener implements View.OnClickListener {

	final NewsOnePageHeaderDetailShareIcon owner;

	ShareMoreClickListener(NewsOnePageHeaderDetailShareIcon icon) {
		owner = icon;
	}

	@Override
	public void onClick(View arg0) {
		// Here the report label and the shareTo argument differ, unlike the app-specific
		// listeners.
		owner.reportShare("more");
		owner.shareTo("");
	}
}
