/*
 * Click handler that asks the settings activity to show its logout dialog, whatever view was
 * clicked.
 */
package com.cmcm.onews.ui;

import android.view.View;

class NewsSettingClickListener implements View.OnClickListener {

	final NewsSettingActivity activity;

	NewsSettingClickListener(NewsSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.showLogoutDialog();
	}
}
