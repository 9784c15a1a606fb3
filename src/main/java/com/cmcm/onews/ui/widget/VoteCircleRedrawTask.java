/*
 * Throttled redraw helper for the circle vote view; its refresh action only invalidates that view.
 */
package com.cmcm.onews.ui.widget;

import com.cmcm.onews.ui.RefreshThrottle;

class VoteCircleRedrawTask extends RefreshThrottle {
    final OnewsVoteCircleClickStatView owner;

    VoteCircleRedrawTask(OnewsVoteCircleClickStatView onewsVoteCircleClickStatView) {
        this.owner = onewsVoteCircleClickStatView;
    }

    protected void onRefresh() {
        this.owner.invalidate();
    }
}
