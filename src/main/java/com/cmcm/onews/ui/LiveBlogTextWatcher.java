package com.cmcm.onews.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the send button of the live blog's comment input while it holds text.
 */
class LiveBlogTextWatcher implements TextWatcher {
    final NewsLiveBlogActivity activity;

    LiveBlogTextWatcher(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.commentSendButton.setEnabled(!TextUtils.isEmpty(s));
    }
}
