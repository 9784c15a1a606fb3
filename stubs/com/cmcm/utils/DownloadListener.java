// Stand-in for the ad SDK's download callback.
package com.cmcm.utils;

public interface DownloadListener {
    void handleDownload();

    void cancelDownload();
}
