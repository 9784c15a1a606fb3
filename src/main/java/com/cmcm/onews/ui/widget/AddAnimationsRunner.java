package com.cmcm.onews.ui.widget;

import android.support.v7.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Starts every addition in one batch, then clears the batch and removes it from additionsLists, so
 * isRunning() stops counting it.
 */
class AddAnimationsRunner implements Runnable {
    final NewsItemAnimator animator;
    final ArrayList additions;

    AddAnimationsRunner(NewsItemAnimator animator, ArrayList additions) {
        this.animator = animator;
        this.additions = additions;
    }

    @Override
    public void run() {
        Iterator<ViewHolder> each = additions.iterator();
        while (each.hasNext()) {
            animator.animateAddImpl(each.next());
        }
        additions.clear();
        animator.additionsLists.remove(additions);
    }
}
