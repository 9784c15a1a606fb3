/*
 * Routes a download request to the ad's normal click handling, skipping the click guard;
 * cancelling does nothing.
 */
package com.cmcm.picks;

import com.cmcm.utils.DownloadListener;

class DownloadHandler implements DownloadListener {
    final NativeAd2 ad;

    DownloadHandler(NativeAd2 ad) {
        this.ad = ad;
    }

    @Override
    public void handleDownload() {
        ad.handleClick();
    }

    @Override
    public void cancelDownload() {
    }
}
