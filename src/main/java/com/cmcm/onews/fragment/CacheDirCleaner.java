/*
 * Clears the cache after the clear-cache dialog is confirmed. It deletes the iconcache and
 * img_cache folders under the app's external files directory, then starts the local service's
 * cache clearing with the fragment's activity.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.service.LocalService;
import com.cmcm.onews.util.FileUtil;

class CacheDirCleaner implements Runnable {

    final ClearCacheDialogCallback parentCallback;

    CacheDirCleaner(ClearCacheDialogCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void run() {
        FileUtil.deleteDir(NewsSdk.INSTAMCE.getContext().getExternalFilesDir(null) + "/iconcache/");
        FileUtil.deleteDir(NewsSdk.INSTAMCE.getContext().getExternalFilesDir(null) + "/img_cache/");
        LocalService.startClearCache(parentCallback.fragment.getActivity());
    }
}
