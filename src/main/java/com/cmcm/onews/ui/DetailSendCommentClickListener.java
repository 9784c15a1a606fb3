/*
 * Sends the trimmed comment text, together with the pending comment, to the detail fragment when
 * one exists. It then clears the input and hides the keyboard.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.indianews_us.R;

class DetailSendCommentClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    DetailSendCommentClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String content = activity.commentInput.getText().
                toString().trim();
        // At least three characters are needed. For example, "  ab " trims to "ab" (length 2),
        // which shows the too-short toast and keeps the text in the field.
        if (content.length() <= 2) {
            activity.showToast(R.string.onews_comments_content_less);
        } else {
            if (activity.detailFragment != null) {
                activity.detailFragment.addComment(content, activity.pendingComment);
            }
            activity.commentInput.setText("");
            activity.hideKeyboard();
        }
    }
}
