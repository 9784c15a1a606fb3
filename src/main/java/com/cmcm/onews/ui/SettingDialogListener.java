package com.cmcm.onews.ui;

import com.cmcm.onews.service.LocalService;
import com.cmcm.onews.ui.widget.DialogParams;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.FileUtil;

/**
 * Clear-cache confirm box of the settings screen: confirm deletes the two image folders on the
 * background thread and has LocalService clear the stored news; cancel only closes the box.
 */
class SettingDialogListener implements DialogParams, Runnable {

    final NewsSettingActivity activity;

    SettingDialogListener(NewsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.cacheClearHelper.dismiss();
        BackgroundThread.post(this);
    }

    @Override
    public void onCancel() {
        activity.cacheClearHelper.dismiss();
    }

    @Override
    public void run() {
        FileUtil.deleteDir(activity.getExternalFilesDir(null) + "/iconcache/");
        FileUtil.deleteDir(activity.getExternalFilesDir(null) + "/img_cache/");
        LocalService.startClearCache(activity);
    }
}
