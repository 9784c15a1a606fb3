package com.cmcm.onews.fragment;

/**
 * Hides the loading view, then tells the comments listener that loading is done. Each step is
 * skipped on its own when its object is null.
 */
class HideLoadingTask implements Runnable {

    final NewsLiveBlogCommentFragment fragment;

    HideLoadingTask(NewsLiveBlogCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.loadingManager != null) {
            fragment.loadingManager.hide();
        }
        if (fragment.commentsListener != null){
            fragment.commentsListener.onCommentsLoaded();
        }
    }
}
