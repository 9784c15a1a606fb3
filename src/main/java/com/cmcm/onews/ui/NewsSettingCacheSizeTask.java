/*
 * Totals the cache size in bytes for the settings screen and hands it back through the activity's
 * handler. The sum adds the stored cache size of each active scenario, then the size of each entry
 * in the external icon and image cache folders, then posts the activity's post runnable.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.ONewsScenarioManager;
import com.cmcm.onews.bitmapcache.StorageUtil;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.ConfigStorage;
import com.cmcm.onews.util.FileUtil;

import java.io.File;
import java.util.List;

class NewsSettingCacheSizeTask implements Runnable {

	final NewsSettingActivity activity;

	NewsSettingCacheSizeTask(NewsSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		// Reset first because every step below adds onto this field.
		activity.cacheSizeBytes = 0;
		List<ONewsScenario> scenarios = ONewsScenarioManager.getInstance().getActiveScenarios();
		int size = scenarios.size();
		for (int j = 0; j < size; j++) {
			activity.cacheSizeBytes += ConfigStorage.getInstance().getCacheSize(scenarios.get(j));
		}
		try {
			File[] iconFiles = new File(StorageUtil.getExternalPath("/iconcache/")).listFiles();
			// listFiles returns null for a missing or unreadable folder, so that folder adds
			// nothing.
			if (iconFiles != null) {
				for (File iconFile : iconFiles) {
					activity.cacheSizeBytes += FileUtil.getSize(iconFile.getAbsolutePath());
				}
			}

			File[] picFiles = new File(StorageUtil.getExternalPath("/img_cache/")).listFiles();
			if (picFiles != null) {
				for (File picFile : picFiles) {
					activity.cacheSizeBytes += FileUtil.getSize(picFile.getAbsolutePath());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Removing before posting leaves one pending run of this runnable from here.
		activity.handler.removeCallbacks(activity.postRunnable);
		activity.handler.post(activity.postRunnable);
	}
}
