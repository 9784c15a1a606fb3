/*
 * Chooses what the offline setting shows once counts are ready. It shows the later message when
 * all three counts are zero or less or a download runs, and otherwise the dialog with each count
 * divided by 1024.
 */
package com.cmcm.onews.ui;

class NewsSettingSizeUpdater implements Runnable {

	final NewsSettingActivity activity;

	NewsSettingSizeUpdater(NewsSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		if (activity.offlineSize20 <= 0 && activity.offlineSize30 <= 0 && activity.offlineSize50 <= 0) {
			activity.showOfflineLater();
		} else if (!activity.downloading){
			activity.offlineHelper.show(
					activity.offlineSize20 / 1024, 
					activity.offlineSize30 / 1024, 
					activity.offlineSize50 / 1024
					);
		} else {

			activity.showOfflineLater();
		}
	}
}
