/*
 * Toggles a TitleHolder summary between two ellipsized lines and its full text. The state is kept
 * in the holder's expanded flag, and the icon is rotated to match.
 */
package com.cmcm.onews.ui.card;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final ExpandCheckRunnable runnable;

    ExpandClickListener(ExpandCheckRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        // TitleHolder.bind resets the flag to false, so the first click on a freshly bound row
        // expands it.
        if(!runnable.holder.expanded) {
            runnable.holder.expanded = true;
            runnable.holder.contentText.setMaxLines(Integer.MAX_VALUE);
            runnable.holder.contentText.setEllipsize(null);
            // Expanding rotates the icon from 0 to -180 degrees over 200 ms, and collapsing runs
            // the reverse, so the icon's angle follows the flag.
            ObjectAnimator animator = ObjectAnimator.ofFloat(runnable.holder.expandIcon, "rotation", 0, -180);
            animator.setDuration(200);
            animator.start();
        } else {
            runnable.holder.expanded = false;
            runnable.holder.contentText.setMaxLines(2);
            runnable.holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
            ObjectAnimator animator = ObjectAnimator.ofFloat(runnable.holder.expandIcon, "rotation", -180, 0);
            animator.setDuration(200);
            animator.start();

        }
    }
}
