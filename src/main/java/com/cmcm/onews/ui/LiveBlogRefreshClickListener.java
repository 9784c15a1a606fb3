/*
 * Forwards a refresh click to the live blog fragment only while that fragment exists and is added,
 * so a click before it is added or after it is removed does nothing.
 */
package com.cmcm.onews.ui;

import android.view.View;

class LiveBlogRefreshClickListener implements View.OnClickListener {
    final NewsLiveBlogActivity activity;

    LiveBlogRefreshClickListener(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.liveBlogFragment != null && activity.liveBlogFragment.isAdded()) {
            activity.liveBlogFragment.onClickRefresh();
        }
    }
}
