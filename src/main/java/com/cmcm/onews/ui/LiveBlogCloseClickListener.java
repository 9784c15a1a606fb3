/*
 * Click listener that hides the live blog activity's soft keyboard, whatever view it is attached
 * to.
 */
package com.cmcm.onews.ui;

import android.view.View;

class LiveBlogCloseClickListener implements View.OnClickListener {
    final NewsLiveBlogActivity activity;

    LiveBlogCloseClickListener(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
    }
}
