package com.cmcm.onews.ui;

import android.view.View;

/**
 * Routes a comment button click based on the comment count.
 */
class DetailCommentClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    DetailCommentClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Does nothing until the detail fragment exists.
        if (activity.detailFragment != null) {
            if (activity.commentCount == 0) {
                // With no comments yet, a signed-out user is sent to log in. Otherwise the input
                // gets focus.
                if (!activity.loginConfig.isLoggedIn()) {
                    activity.launchLogin(true);
                } else {
                    activity.commentInput.requestFocus();
                    activity.showKeyboard();
                }
            } else {
                activity.detailFragment.scrollToComment();
            }
        }
    }
}
