package com.cmcm.onews.ui;

import android.view.View;

class ScoreLoadClickListener implements View.OnClickListener {
    final NewsDirectSendingActivity activity;

    ScoreLoadClickListener(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The empty view's retry: load again, with the spinner first.
        activity.updateLayout(true);
    }
}
