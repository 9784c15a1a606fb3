/*
 * Close-button click handler that goes back through the activity's handleBack, without reporting
 * any action.
 */
package com.cmcm.onews.ui;

import android.view.View;

class DetailCloseClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    DetailCloseClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleBack();
    }
}
