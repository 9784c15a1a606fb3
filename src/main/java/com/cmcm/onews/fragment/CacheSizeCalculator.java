/*
 * Totals the cache size for the settings screen. It resets the fragment's size_all and adds the
 * stored cache size of every active scenario. It then adds the size of each entry in the iconcache
 * and img_cache folders. Finally it posts the fragment's upCacheSize runnable to the fragment's
 * handler to display the total.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ONewsScenarioManager;
import com.cmcm.onews.bitmapcache.StorageUtil;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.ConfigStorage;
import com.cmcm.onews.util.FileUtil;

import java.io.File;
import java.util.List;

class CacheSizeCalculator implements Runnable {

    final NewsSettingFragment fragment;

    CacheSizeCalculator(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        // Reset first so that a repeated run does not add onto the previous total.
        fragment.size_all = 0;
        List<ONewsScenario> scenarios = ONewsScenarioManager.getInstance().getActiveScenarios();
        int count = scenarios.size();
        for (int i = 0; i < count; i++) {
            fragment.size_all = fragment.size_all + ConfigStorage.getInstance().getCacheSize(scenarios.get(i));
        }

        try {
            File dir = new File(StorageUtil.getExternalPath("/iconcache/"));
            File[] allFiles;
            // listFiles returns null when the folder is missing or cannot be read, so that folder
            // adds nothing.
            if (null != (allFiles = dir.listFiles())) {
                for (final File f : allFiles) {
                    fragment.size_all += FileUtil.getSize(f.getAbsolutePath());
                }
            }

            File dir2 = new File(StorageUtil.getExternalPath("/img_cache/"));
            File[] allFiles2;
            if (null != (allFiles2 = dir2.listFiles())) {
                for (final File f : allFiles2) {
                    fragment.size_all += FileUtil.getSize(f.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Removing any pending post before posting again leaves exactly one queued display update.
        fragment.mHandler.removeCallbacks(fragment.upCacheSize);
        fragment.mHandler.post(fragment.upCacheSize);
    }
}
