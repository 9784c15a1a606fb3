/*
 * Retry-button click handler that asks the activity to load the content again, passing true to
 * loadContent.
 */
package com.cmcm.onews.ui;

import android.view.View;

class DetailRetryClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    DetailRetryClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadContent(true);
    }
}
