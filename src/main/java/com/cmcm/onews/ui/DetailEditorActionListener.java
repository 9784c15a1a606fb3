/*
 * Handles editor actions on the URL input. The search action submits the entered URL and returns
 * true; any other action returns false, so the default handling proceeds.
 */
package com.cmcm.onews.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DetailEditorActionListener implements TextView.OnEditorActionListener {
    final NewsOnePageDetailActivity activity;

    DetailEditorActionListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int action, KeyEvent event) {
        boolean handled = false;
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            activity.submitInputUrl();
            handled = true;
        }
        return handled;
    }
}
