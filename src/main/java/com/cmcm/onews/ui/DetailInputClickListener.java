/*
 * Hides the soft keyboard through the activity whenever the view it is attached to is clicked.
 */
package com.cmcm.onews.ui;

import android.view.View;

class DetailInputClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    DetailInputClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
    }
}
