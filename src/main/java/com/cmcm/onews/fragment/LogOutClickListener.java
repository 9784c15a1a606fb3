/*
 * Click handler that asks the settings fragment to show its log-out dialog.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class LogOutClickListener implements View.OnClickListener {

    final NewsSettingFragment fragment;

    LogOutClickListener(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLogOutDialog();
    }
}
