/*
 * Download callback that has UpdateService verify and install the download on success, and does
 * nothing on failure.
 */
package com.cmcm.onews.service;

import com.cmcm.downloader.DownloadCallback;

class UpdateDownloadListener implements DownloadCallback {

    final UpdateService updateService;

    UpdateDownloadListener(UpdateService service) {
        updateService = service;
    }

    @Override
    public void onSuccess() {
        updateService.verifyAndInstall();
    }

    @Override
    public void onFailure() {
    }
}
