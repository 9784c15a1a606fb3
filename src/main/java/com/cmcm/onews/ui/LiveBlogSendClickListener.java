/*
 * Decides what a tap on the comment button does: with a comment count of zero it either starts
 * login or focuses the input and opens the keyboard, and with any other count it toggles the
 * comment panel.
 */
package com.cmcm.onews.ui;

import android.view.View;

class LiveBlogSendClickListener implements View.OnClickListener {
    final NewsLiveBlogActivity activity;

    LiveBlogSendClickListener(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.commentCount == 0) {
            if (!activity.loginConfig.isLoggedIn()) {
                activity.startLogin(true);
            } else {
                activity.commentEditText.requestFocus();
                activity.showKeyboard();
            }
        } else {
            activity.toggleCommentPanel();
        }
    }
}
