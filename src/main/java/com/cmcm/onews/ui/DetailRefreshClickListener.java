/*
 * Refresh-button click handler that switches the activity to its web tab by calling selectWebTab.
 */
package com.cmcm.onews.ui;

import android.view.View;

class DetailRefreshClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    DetailRefreshClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectWebTab();
    }
}
