// Stand-in for the downloader SDK's callback (the download service is not part of this build).
package com.cmcm.downloader;

public interface DownloadCallback {
    void onSuccess();

    void onFailure();
}
