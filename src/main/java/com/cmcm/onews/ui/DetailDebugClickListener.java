/*
 * On click, opens the debug detail-result screen for the activity's current news id and scenario,
 * with the activity as the launching context.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.ui.debug.NewsDebugDetailResultActivity;

class DetailDebugClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    DetailDebugClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewsDebugDetailResultActivity.start(activity, activity.newsId, activity.scenario);
    }
}
