package com.cmcm.onews.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handles touches on the detail page.
 */
class DetailTouchListener implements View.OnTouchListener {
    final NewsOnePageDetailActivity activity;

    DetailTouchListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean loggedIn = activity.loginConfig.isLoggedIn();
        // Only a finger lift while signed out is consumed; it opens the login. Every other event
        // falls through.
        if ((event.getAction() == MotionEvent.ACTION_UP) &&
                !loggedIn) {
            activity.launchLogin(true);
            return true;
        }
        return false;
    }
}
