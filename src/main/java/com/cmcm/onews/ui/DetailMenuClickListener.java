package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.ui.widget.DetailMenuDialog;

class DetailMenuClickListener implements View.OnClickListener {
	
	final NewsWebViewDetailActivity activity;
	
	DetailMenuClickListener(NewsWebViewDetailActivity act) {
		activity = act;
	}

	/**
	 * Opens the detail menu dialog; the item is attached and reported only when a current item
	 * exists.
	 */
	@Override public void onClick(View v) {
		DetailMenuDialog dialog = new DetailMenuDialog(activity);
		dialog.getDialog().show();
		if (activity.currentItem != null) {
		    dialog.setItem(activity.currentItem.getItem());
			NewsWebViewDetailActivity.reportAction(9, activity.currentItem.getItem());
		}
		activity.moreMenu.dismiss();
	}
}
