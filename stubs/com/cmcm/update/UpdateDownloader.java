// Stand-in for the self-update SDK's downloader (the update service is not part of this build): every download fails.
package com.cmcm.update;

import android.net.Uri;

import com.cmcm.downloader.DownloadCallback;

public class UpdateDownloader {
    public DownloadState getState() {
        return DownloadState.Unkown;
    }

    public void preload(String url, DownloadCallback callback) {
        callback.onFailure();
    }

    public void download(String url, DownloadCallback callback) {
        callback.onFailure();
    }

    public Uri getUri() {
        return null;
    }
}
