/*
 * Finishes a pull animation on CmPullToFreshView. When the content has settled back at zero, it
 * resets both sides to IDLE. It can chain a 200 ms return-to-zero animation, and when the view's
 * state asks for a refresh, it moves that side into its refreshing state and calls the refresh
 * listener. Only onAnimationEnd does any work; start, cancel and repeat are empty.
 */
package com.cmcm.onews.ui.widget;

import android.animation.Animator;

class PullAnimatorListener implements Animator.AnimatorListener {
    final CmPullToFreshView view;

    final boolean animateBack;
    final int distance;
    final int direction;

    PullAnimatorListener(CmPullToFreshView parent, boolean animateBackAble, int distance, int direct) {
        view = parent;
        animateBack = animateBackAble;
        this.distance = distance;
        direction = direct;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A translation of exactly 0 means the content is back in place, so both sides and the
        // overall state go to IDLE and the header toast text is cleared.
        if (view.contentView.getTranslationY() == 0) {
            CmPullToFreshView.setSideState(view, ":TOP", PullState.IDLE);
            CmPullToFreshView.setSideState(view, ":BOTTOM", PullState.IDLE);
            if (view.headerView != null) {
                ((FreshTopView)view.headerView).showToast("");
            }
            view.state = PullState.IDLE;
        }

        // When asked to spring back and this run moved a nonzero distance, a second 200 ms
        // animation returns the content to 0 in the same direction.
        if (animateBack && distance != 0) {
            view.animateTo(0, true, 200L, direction);
        }

        // A refresh starts only from a NEED_FRESH_* state with a listener set; the refreshing
        // side's offset is pinned at 1.0.
        if (view.refreshListener != null && (view.state == PullState.NEED_FRESH_BOTTOM || view.state == PullState.NEED_FRESH_TOP)) {
            if (view.refreshListener != null && view.state == PullState.NEED_FRESH_TOP) {
                CmPullToFreshView.setSideState(view, ":TOP", PullState.FRESHING_TOP);
                CmPullToFreshView.setSideOffset(view, ":TOP", 1.0f);
            }

            if (view.refreshListener != null && view.state == PullState.NEED_FRESH_BOTTOM) {
                CmPullToFreshView.setSideState(view, ":BOTTOM", PullState.FRESHING_BOTTOM);
                CmPullToFreshView.setSideOffset(view, ":BOTTOM", 1.0f);
            }

            // Only NEED_FRESH_TOP or NEED_FRESH_BOTTOM can reach here, so the ternary covers both.
            view.state = view.state == PullState.NEED_FRESH_TOP ? PullState.FRESHING_TOP : PullState.FRESHING_BOTTOM;
            // Direction -1 maps to UP; any other value, including 1 or 2, maps to DOWN.
            view.refreshListener.onRefresh(direction == -1 ? ScrollDirection.UP : ScrollDirection.DOWN);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
