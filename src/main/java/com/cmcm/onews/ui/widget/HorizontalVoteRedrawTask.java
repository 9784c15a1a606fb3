/*
 * Throttled redraw helper whose refresh action only invalidates the owning horizontal vote view;
 * the update listeners request redraws through it.
 */
package com.cmcm.onews.ui.widget;

import com.cmcm.onews.ui.RefreshThrottle;

class HorizontalVoteRedrawTask extends RefreshThrottle {
    final OnewsHorizontalVoteView owner;

    HorizontalVoteRedrawTask(OnewsHorizontalVoteView onewsHorizontalVoteView) {
        this.owner = onewsHorizontalVoteView;
    }

    protected void onRefresh() {
        this.owner.invalidate();
    }
}
