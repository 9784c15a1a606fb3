/*
 * Click handler that clears the static sNeedShow23GDialog flag, starts loading the video, and then
 * dismisses the fragment's mDialog if it is showing.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class LoadVideoClickListener implements View.OnClickListener {
    final CmVideoFragment fragment;


    LoadVideoClickListener(CmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CmVideoFragment.sNeedShow23GDialog = false;
        fragment.loadVideo();
        if (fragment.mDialog != null && fragment.mDialog.isShowing()) {
            fragment.mDialog.dismiss();
        }
    }
}
