/*
 * Click listener that runs the live blog activity's back handling through handleBack whenever the
 * view is clicked.
 */
package com.cmcm.onews.ui;

import android.view.View;

class LiveBlogRetryClickListener implements View.OnClickListener {
    final NewsLiveBlogActivity activity;

    LiveBlogRetryClickListener(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
