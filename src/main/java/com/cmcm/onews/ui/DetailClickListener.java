/*
 * Click listener that shows the detail screen's menu on any tap by calling setMenuShown(true).
 */
package com.cmcm.onews.ui;

import android.view.View;

class DetailClickListener implements View.OnClickListener {

	final NewsWebViewDetailActivity activity;
	
	DetailClickListener(NewsWebViewDetailActivity act) {
		activity = act;
	}
	
	@Override public void onClick(View v) {
		activity.setMenuShown(true);
	}
}
