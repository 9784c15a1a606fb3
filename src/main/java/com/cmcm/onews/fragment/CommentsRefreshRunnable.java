/*
 * Tells the fragment's comments listener that comments have loaded. When no listener is set, the
 * run does nothing.
 */
package com.cmcm.onews.fragment;

class CommentsRefreshRunnable implements Runnable {
    final NewsOnePageVideoFragment fragment;

    CommentsRefreshRunnable(NewsOnePageVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.commentsListener != null) {
            fragment.commentsListener.onCommentsLoaded();
        }
    }

}
