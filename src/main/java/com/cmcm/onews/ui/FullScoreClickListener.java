/*
 * Click listener that asks the full-score activity to refresh its content, passing true to
 * refreshContent.
 */
package com.cmcm.onews.ui;

import android.view.View;

class FullScoreClickListener implements View.OnClickListener {
    final NewsFullScoreActivity activity;

    FullScoreClickListener(NewsFullScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshContent(true);
    }
}
