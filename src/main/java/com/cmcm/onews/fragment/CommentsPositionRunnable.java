package com.cmcm.onews.fragment;

/**
 * Reports a comments error with the stored error code. It is skipped when no listener is set.
 */
class CommentsPositionRunnable implements Runnable {
    final NewsOnePageVideoFragment fragment;

    final int errorCode;

    CommentsPositionRunnable(NewsOnePageVideoFragment fragment, int errorCode) {
        this.fragment = fragment;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (fragment.commentsListener != null) {
            fragment.commentsListener.onCommentsError(errorCode);
        }
    }

}
