/*
 * Click handler that shows the fragment's continue dialog with the fragment's context, the same
 * action as ShowContinueClickListener.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class ShowContinueDialogClickListener implements View.OnClickListener {
    final CmVideoFragment fragment;

    ShowContinueDialogClickListener(CmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showContinueDialog(fragment.getContext()); /* 显示dialog继续显示 */
    }
}
