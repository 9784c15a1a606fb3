package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.ui.widget.DetailMenuDialog;

class DetailMenuClickListener implements View.OnClickListener {
	
	final NewsWebViewDetailActivity activity;
	
	DetailMenuClickListener(NewsWebViewDetailActivity act) {
		activity = act;
	}

	/**
	 * Opens the detail menu dialog; the page (its URL) is attached and reported only when a page has
	 * loaded.
	 */
	@Override public void onClick(View v) {
		DetailMenuDialog dialog = new DetailMenuDialog(activity);
		dialog.getDialog().show();
		if (activity.currentItem != null) {
		    dialog.setContentId(activity.currentItem.getUrl());
			NewsOnePageDetailActivity.reportAction(9, activity.currentItem.getUrl());
		}
		activity.moreMenu.dismiss();
	}
}
