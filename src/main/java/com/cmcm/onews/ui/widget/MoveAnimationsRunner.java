/*
 * Runs one batch of queued moves from movesLists, calling animateMoveImpl with each MoveInfo's
 * holder and coordinates, then clears the batch and removes it from movesLists so isRunning() no
 * longer counts it.
 */
package com.cmcm.onews.ui.widget;

import java.util.ArrayList;
import java.util.Iterator;

class MoveAnimationsRunner implements Runnable {
    final NewsItemAnimator animator;
    final ArrayList moves;

    MoveAnimationsRunner(NewsItemAnimator animator, ArrayList moves) {
        this.animator = animator;
        this.moves = moves;
    }

    @Override
    public void run() {
        Iterator<MoveInfo> each = moves.iterator();
        while (each.hasNext()) {
            MoveInfo moveInfo = each.next();
            animator.animateMoveImpl(moveInfo.holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY);
        }
        moves.clear();
        animator.movesLists.remove(moves);
    }
}
