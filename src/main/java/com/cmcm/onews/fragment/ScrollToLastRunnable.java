/*
 * Selects the last row of the direct comments list; with an empty adapter, the position passed is
 * -1.
 */
package com.cmcm.onews.fragment;

class ScrollToLastRunnable implements Runnable {
    final NewsDirectCommentsFragment fragment;

    ScrollToLastRunnable(NewsDirectCommentsFragment newsdirectcommentsfragment) {
        fragment = newsdirectcommentsfragment;
    }

    public void run() {
        fragment.directCommentsList.setSelection(fragment.directCommentAdapter.getCount() - 1);
    }
}
