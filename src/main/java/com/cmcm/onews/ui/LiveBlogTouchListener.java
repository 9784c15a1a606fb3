/*
 * Keeps a logged-out user from using the touched view: a finger lift starts login and consumes the
 * event, while other events, and every touch once logged in, pass through unconsumed.
 */
package com.cmcm.onews.ui;

import android.view.MotionEvent;
import android.view.View;

class LiveBlogTouchListener implements View.OnTouchListener {
    final NewsLiveBlogActivity activity;

    LiveBlogTouchListener(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean login = activity.loginConfig.isLoggedIn();
        if (event.getAction() == MotionEvent.ACTION_UP && !login) {
            activity.startLogin(true);
            return true;
        }
        return false;
    }
}
