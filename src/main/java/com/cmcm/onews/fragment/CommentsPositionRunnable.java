package com.cmcm.onews.fragment;

/**
 * Reports a comments error for the stored position. It is skipped when no listener is set.
 */
class CommentsPositionRunnable implements Runnable {
    final NewsOnePageVideoFragment fragment;

    final int position;

    CommentsPositionRunnable(NewsOnePageVideoFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        if (fragment.commentsListener != null) {
            fragment.commentsListener.onCommentsError(position);
        }
    }

}
