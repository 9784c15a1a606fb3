/*
 * Holds one view holder's start and end offsets for a queued move; every field is final, so a
 * changed move needs a new instance.
 */
package com.cmcm.onews.ui.widget;

import android.support.v7.widget.RecyclerView.ViewHolder;

/** One queued move of NewsItemAnimator. */
class MoveInfo {
    final ViewHolder holder;
    final int fromX;
    final int fromY;
    final int toX;
    final int toY;

    MoveInfo(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        this.holder = holder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
