/*
 * Same behaviour as the cancel handler: a click dismisses the fragment's mDialog only when the
 * dialog exists and is currently showing.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final CmVideoFragment fragment;

    CloseDialogClickListener(CmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mDialog != null && fragment.mDialog.isShowing()) {
            fragment.mDialog.dismiss();
        }
    }
}
