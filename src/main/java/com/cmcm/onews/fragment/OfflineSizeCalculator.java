/*
 * Recounts offline content for the settings screen. It resets size_tw, size_th and size_fy, then
 * adds each scenario's countOffline result for 20, 30 and 50 respectively. Finally it reposts the
 * fragment's showOffline runnable to the fragment's handler.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ONewsScenarioManager;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.ConfigStorage;

import java.util.List;

class OfflineSizeCalculator implements Runnable {

    final NewsSettingFragment fragment;

    OfflineSizeCalculator(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        fragment.size_tw = 0;
        fragment.size_th = 0;
        fragment.size_fy = 0;

        // This uses every scenario from getScenarios, not only the active ones that the cache
        // total uses.
        List<ONewsScenario> scenarios = ONewsScenarioManager.getInstance().getScenarios();
        int count = scenarios.size();
        for (int i = 0; i < count; i++) {
            fragment.size_tw = ConfigStorage.getInstance().countOffline(20, scenarios.get(i)) + fragment.size_tw;
            fragment.size_th = ConfigStorage.getInstance().countOffline(30, scenarios.get(i)) + fragment.size_th;
            fragment.size_fy = ConfigStorage.getInstance().countOffline(50, scenarios.get(i)) + fragment.size_fy;
        }

        // Removing first leaves a single pending showOffline.
        fragment.mHandler.removeCallbacks(fragment.showOffline);
        fragment.mHandler.post(fragment.showOffline);
    }
}
