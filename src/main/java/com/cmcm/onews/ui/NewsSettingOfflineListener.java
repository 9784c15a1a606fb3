/*
 * Handles the article count picked in the offline dialog and closes the dialog. With a network and
 * a passing readiness check, it shows a toast, marks a download running, updates progress and
 * starts the offline service; without a network it only shows a toast.
 */
package com.cmcm.onews.ui;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.service.LocalService;
import com.cmcm.onews.ui.widget.OfflineListener;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.ResourceUtil;

class NewsSettingOfflineListener implements OfflineListener {

	final NewsSettingActivity activity;

	NewsSettingOfflineListener(NewsSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onIntValue(int size) {
		activity.offlineHelper.dismiss();
		if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
			if (activity.checkOfflineReady(size)) {
				activity.showBottomToast(ResourceUtil.getString(AppContext.getContext(), R.string.onews__offline_toast, size));

				// Set before the service starts, so the size updater shows the later message
				// instead of reopening the dialog.
				activity.downloading = true;

				activity.updateOfflineProgress();

				LocalService.startOffline(AppContext.getContext(), size, activity.getOfflineSize(size));
			}
		} else {
			activity.showBottomToast(ResourceUtil.getString(AppContext.getContext(),
					R.string.onews__offline_no_network));
		}
	}
}
