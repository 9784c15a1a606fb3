/*
 * Sums, over all scenarios, the offline counts that config storage gives for limits of 20, 30 and
 * 50, and stores the three totals on the activity. It then posts the update runnable.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.ONewsScenarioManager;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.ConfigStorage;

import java.util.List;

class NewsSettingStorageTask implements Runnable {

	final NewsSettingActivity activity;

	NewsSettingStorageTask(NewsSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Reset first because the loop adds onto these fields rather than assigning them.
		activity.offlineSize20 = 0;
		activity.offlineSize30 = 0;
		activity.offlineSize50 =0;

		List<ONewsScenario> scenarios = ONewsScenarioManager.getInstance().getScenarios();
		int size = scenarios.size();
		for (int i = 0; i < size; i++) {
			activity.offlineSize20 += ConfigStorage.getInstance().countOffline(20, scenarios.get(i));
			activity.offlineSize30 += ConfigStorage.getInstance().countOffline(30, scenarios.get(i));
			activity.offlineSize50 += ConfigStorage.getInstance().countOffline(50, scenarios.get(i));
		}
		
		// Removing before posting leaves one pending run of the update runnable from here.
		activity.handler.removeCallbacks(activity.updateRunnable);
		activity.handler.post(activity.updateRunnable);
	}
}
