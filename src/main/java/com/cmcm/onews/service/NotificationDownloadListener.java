/*
 * Download callback that, on success, logs and asks UpdateService to show its notification with
 * the flag true; a failed download triggers nothing.
 */
package com.cmcm.onews.service;

import com.cmcm.downloader.DownloadCallback;
import com.cmcm.onews.common.Logger;

class NotificationDownloadListener implements DownloadCallback {

    final UpdateService updateService;

    NotificationDownloadListener(UpdateService service) {
        updateService = service;
    }

    @Override
    public void onSuccess() {
        Logger.logUpdate("downloader is onSuccess showNotification");
        updateService.sendShowNotification(true);
    }

    @Override
    public void onFailure() {
    }
}
