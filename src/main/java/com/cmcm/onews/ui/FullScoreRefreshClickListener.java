/*
 * Click listener that starts the full-score activity's share action each time the view is clicked.
 */
package com.cmcm.onews.ui;

import android.view.View;

class FullScoreRefreshClickListener implements View.OnClickListener {
    final NewsFullScoreActivity activity;

    FullScoreRefreshClickListener(NewsFullScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
