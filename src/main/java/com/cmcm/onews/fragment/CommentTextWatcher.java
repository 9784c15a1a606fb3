/*
 * Keeps the send button of NewsDirectCommentsFragment in step with the input: after every edit it
 * re-checks the whole text, while the other two callbacks do nothing.
 */
package com.cmcm.onews.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the chat's send button only while the input holds more than blanks.
 */
class CommentTextWatcher implements TextWatcher {
    final NewsDirectCommentsFragment fragment;

    CommentTextWatcher(NewsDirectCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button may not be set yet, so the check is skipped while the field is null.
        if (fragment.commentSendtn != null) {
            // trim strips spaces and control characters from both ends, so "   " disables the
            // button and " a " enables it.
            fragment.commentSendtn.setEnabled(s.toString().trim().length() > 0);
        }
    }
}
