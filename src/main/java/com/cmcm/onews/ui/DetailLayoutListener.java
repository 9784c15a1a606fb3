/*
 * Detects the soft keyboard opening and closing on each global layout pass by comparing
 * isKeyboardOpen with the remembered keyboardVisible flag. It acts only on a change. If the
 * comment input holds the input method, the comment bar is shown or hidden; otherwise the
 * URL-input callbacks run when that field is ready and active.
 */
package com.cmcm.onews.ui;

import android.view.ViewTreeObserver;

class DetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewsOnePageDetailActivity activity;

    DetailLayoutListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.isKeyboardOpen()) {
            if (!activity.keyboardVisible) {
                if (activity.inputMethodManager.isActive(activity.commentInput)) {
                    activity.showCommentBar();
                } else if (activity.isUrlInputReady() &&
                        activity.inputMethodManager.isActive(activity.urlInput)) {
                    activity.onKeyboardShown();
                }
            }
            // The flag is recorded on every pass, so later layouts with the keyboard still open
            // trigger nothing.
            activity.keyboardVisible = true;
        } else {
            if (activity.keyboardVisible) {
                if (activity.inputMethodManager.isActive(activity.commentInput)) {
                    activity.hideCommentBar();
                } else if (activity.isUrlInputReady() &&
                        activity.inputMethodManager.isActive(activity.urlInput)) {
                    activity.onKeyboardHidden();
                }
            }
            activity.keyboardVisible = false;
        }
    }
}
