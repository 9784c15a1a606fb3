/*
 * On click, clears the activity's URL input field by setting its text to an empty string.
 */
package com.cmcm.onews.ui;

import android.view.View;

class DetailClearInputClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    DetailClearInputClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.urlInput.setText("");
    }
}
