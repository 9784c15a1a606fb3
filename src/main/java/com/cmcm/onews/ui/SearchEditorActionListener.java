/*
 * Editor-action listener for the search box: only IME_ACTION_SEARCH runs the activity's search and
 * reports the action as consumed.
 */
package com.cmcm.onews.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search action starts the search.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final NewsSearchActivity activity;

    SearchEditorActionListener(NewsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for any other action lets the editor's default handling go on.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        activity.search();
        return true;
    }
}
