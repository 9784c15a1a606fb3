/*
 * Runnable that applies a news status change: it asks ConfigStorage to update the item for the
 * scenario and then tells the ad tracker. Both steps are skipped when the news id is empty or the
 * scenario is null.
 */
package com.cmcm.onews.service;

import android.text.TextUtils;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.event.AdTracker;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.ConfigStorage;

public class NewsStatusUpdateTask implements Runnable {

    private ONewsScenario scenario;
    private String newsId;
    private int status;

    public NewsStatusUpdateTask(ONewsScenario scenario, String newsId, int status) {
        this.scenario = scenario;
        this.newsId = newsId;
        this.status = status;
    }

    @Override
    public void run() {
        updateStatus();
    }

    private void updateStatus() {
        if (Logger.DEBUG) {
            Logger.logTask("update_onews_status");
        }
        if (!TextUtils.isEmpty(newsId) && scenario != null) {
            // The status value is not passed to storage; only the ad tracker receives it.
            ConfigStorage.getInstance().updateNewsStatus(scenario, newsId);
            AdTracker.notifyStatusUpdated(scenario, newsId, status);
        }
    }
}
