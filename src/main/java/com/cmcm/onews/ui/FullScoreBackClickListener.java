/*
 * Click listener that closes the full-score screen by calling the activity's finishActivity each
 * time the view is clicked.
 */
package com.cmcm.onews.ui;

import android.view.View;

class FullScoreBackClickListener implements View.OnClickListener {
    final NewsFullScoreActivity activity;

    FullScoreBackClickListener(NewsFullScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishActivity();
    }
}
