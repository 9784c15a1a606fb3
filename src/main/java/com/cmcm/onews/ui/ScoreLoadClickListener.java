package com.cmcm.onews.ui;

import android.view.View;

class ScoreLoadClickListener implements View.OnClickListener {
    final NewsDirectSendingActivity activity;

    ScoreLoadClickListener(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes true to loadTabs on every click, whatever view was clicked.
        activity.loadTabs(true);
    }
}
