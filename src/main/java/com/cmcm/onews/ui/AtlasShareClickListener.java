package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.ui.widget.ActionMenu;

/** The share button opens the share sheet; the target picked goes to the screen's onShare. */
class AtlasShareClickListener implements View.OnClickListener {
	final NewsSdkAltasActivity activity;

	AtlasShareClickListener(NewsSdkAltasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActionMenu menu = new ActionMenu(activity, null);
		menu.setShareListener(activity);
		menu.show();
	}
}
