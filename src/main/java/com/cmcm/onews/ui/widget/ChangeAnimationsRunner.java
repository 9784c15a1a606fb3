/*
 * Runs one batch of changes that runPendingAnimations() copied into changesLists, starting
 * animateChangeImpl for each ChangeInfo, then empties the batch and removes it so isRunning()
 * stops counting it.
 */
package com.cmcm.onews.ui.widget;

import java.util.ArrayList;
import java.util.Iterator;

class ChangeAnimationsRunner implements Runnable {
    final NewsItemAnimator animator;
    final ArrayList changes;

    ChangeAnimationsRunner(NewsItemAnimator animator, ArrayList changes) {
        this.animator = animator;
        this.changes = changes;
    }

    @Override
    public void run() {
        Iterator<ChangeInfo> each = changes.iterator();
        while (each.hasNext()) {
            animator.animateChangeImpl(each.next());
        }
        changes.clear();
        animator.changesLists.remove(changes);
    }
}
