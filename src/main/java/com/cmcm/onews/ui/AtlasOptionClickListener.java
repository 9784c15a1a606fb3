package com.cmcm.onews.ui;

import android.view.View;

/** The option button saves the image on screen. */
class AtlasOptionClickListener implements View.OnClickListener {
	final NewsSdkAltasActivity activity;

	AtlasOptionClickListener(NewsSdkAltasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveImage();
	}
}
