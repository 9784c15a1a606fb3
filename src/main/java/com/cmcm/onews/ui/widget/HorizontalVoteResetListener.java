/*
 * Zeroes both progress values on the owning horizontal vote view once the attached animation ends,
 * so the next run starts from empty bars.
 */
package com.cmcm.onews.ui.widget;

import android.animation.Animator;

class HorizontalVoteResetListener implements Animator.AnimatorListener {
    final OnewsHorizontalVoteView owner;

    HorizontalVoteResetListener(OnewsHorizontalVoteView onewsHorizontalVoteView) {
        this.owner = onewsHorizontalVoteView;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        // No redraw is requested here, so the zeroed values appear only at the view's next draw.
        this.owner.leftProgress = 0.0f;
        this.owner.rightProgress = 0.0f;
    }

    public void onAnimationCancel(Animator animation) {
    }
}
