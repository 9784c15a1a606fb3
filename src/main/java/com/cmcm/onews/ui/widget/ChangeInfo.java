package com.cmcm.onews.ui.widget;

import android.support.v7.widget.RecyclerView.ViewHolder;

/** One queued change of NewsItemAnimator; a holder slot is cleared once its animation ends. */
class ChangeInfo {
    ViewHolder oldHolder;
    ViewHolder newHolder;
    final int fromX;
    final int fromY;
    final int toX;
    final int toY;

    ChangeInfo(ViewHolder oldHolder, ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
