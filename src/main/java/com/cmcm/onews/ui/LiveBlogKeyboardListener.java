/*
 * Watches layout passes to notice the soft keyboard opening or closing, and shows or hides the
 * comment input only when that state changes. The activity's resumed flag holds the last keyboard
 * state seen, so repeated layouts in the same state do nothing.
 */
package com.cmcm.onews.ui;

import android.view.ViewTreeObserver;

class LiveBlogKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewsLiveBlogActivity activity;

    LiveBlogKeyboardListener(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        final boolean keyboardOpen = activity.isKeyboardOpen();
        if (keyboardOpen) {
            if (!activity.resumed) {
                activity.showCommentInput();
            }
            activity.resumed = true;
        } else {
            if (activity.resumed) {
                activity.hideCommentInput();
            }
            activity.resumed = false;
        }
    }
}
