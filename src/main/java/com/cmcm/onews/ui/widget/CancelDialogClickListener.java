/*
 * Click handler that dismisses the fragment's shared mDialog, checking for null and isShowing
 * first so a missing or already closed dialog is left alone.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final CmVideoFragment fragment;

    CancelDialogClickListener(CmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mDialog != null && fragment.mDialog.isShowing()) {
            fragment.mDialog.dismiss();
        }
    }
}
