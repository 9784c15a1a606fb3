/*
 * Back-button click handler: it reports action 20 with the news content id when news is loaded,
 * then always lets the activity handle going back.
 */
package com.cmcm.onews.ui;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    DetailBackClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.news != null) {
            NewsOnePageDetailActivity.reportAction(20, activity.news.getContentId());
        }
        activity.handleBack();
    }
}
