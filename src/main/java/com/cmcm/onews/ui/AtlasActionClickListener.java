package com.cmcm.onews.ui;

import android.view.View;

/** The back button: as the back key. */
class AtlasActionClickListener implements View.OnClickListener {
	final NewsSdkAltasActivity activity;

	AtlasActionClickListener(NewsSdkAltasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithRefresh();
	}
}
