package com.cmcm.onews.ui;

import android.view.View;

/** The close button of the empty view. */
class AtlasFinishClickListener implements View.OnClickListener {
	final NewsSdkAltasActivity activity;

	AtlasFinishClickListener(NewsSdkAltasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
