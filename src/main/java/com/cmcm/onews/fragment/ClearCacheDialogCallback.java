/*
 * Handles the clear-cache dialog buttons. Both buttons dismiss the dialog and report the choice
 * through infocclean, with 1 for confirm and 2 for cancel. Confirm also posts a CacheDirCleaner to
 * the background thread. Nothing happens while the dialog field is null.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.DialogParams;
import com.cmcm.onews.util.BackgroundThread;

class ClearCacheDialogCallback implements DialogParams {

    final NewsSettingFragment fragment;

    ClearCacheDialogCallback(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        if (fragment.mClearCacheDialog != null) {
            fragment.mClearCacheDialog.dismiss();
            fragment.infocclean(1);
            BackgroundThread.post(new CacheDirCleaner(this));
        }
    }

    @Override
    public void onCancel() {
        if (fragment.mClearCacheDialog != null) {
            fragment.mClearCacheDialog.dismiss();
            fragment.infocclean(2);
        }
    }
}
