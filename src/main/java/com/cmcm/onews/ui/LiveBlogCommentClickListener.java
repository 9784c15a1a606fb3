/*
 * Sends the comment typed in the live blog's input box to its comment fragment, then clears the
 * box and hides the keyboard.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.indianews_us.R;

class LiveBlogCommentClickListener implements View.OnClickListener {
    final NewsLiveBlogActivity activity;

    LiveBlogCommentClickListener(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String content = activity.commentEditText.getText().toString().trim();
        // After trimming, two characters or fewer is too short: "ab" shows the toast and keeps the
        // text, while "abc" is sent.
        if (content.length() <= 2) {
            activity.showToast(R.string.onews_comments_content_less);
        } else {
            if (activity.commentFragment != null) {
                activity.commentFragment.addComment(content, activity.replyToId);
            }

            activity.commentEditText.setText("");
            activity.hideKeyboard();
        }
    }
}
