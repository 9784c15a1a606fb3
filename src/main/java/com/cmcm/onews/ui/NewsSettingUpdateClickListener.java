/*
 * Click handler for the update check. When the update checker's state is 0 it shows a
 * no-new-version toast and stops; any other state lets the notification manager show the update
 * prompt.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.indianews_us.R;
import com.cmcm.upgrade.NotificationManager;
import com.cmcm.upgrade.UpdateChecker;

class NewsSettingUpdateClickListener implements View.OnClickListener {

	final NewsSettingActivity activity;

	NewsSettingUpdateClickListener(NewsSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (UpdateChecker.getUpdateState() == 0) {
			activity.showBottomToast(activity.getResources().getString(R.string.onews__check_no_version_update));
			return;
		}
		NotificationManager.getInstance().showUpdate(activity);
	}
}
