package com.cmcm.onews.ui;

import android.view.View;

/** The error view's retry: loads the match again. */
class ErrorClickListener implements View.OnClickListener {
    final NewsDirectSendingActivity activity;

    ErrorClickListener(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadContent();
    }
}
