/*
 * Click handler that opens the fragment's continue dialog, using the fragment's own context.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class ShowContinueClickListener implements View.OnClickListener {
    final CmVideoFragment fragment;

    ShowContinueClickListener(CmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showContinueDialog(fragment.getContext());
    }
}
