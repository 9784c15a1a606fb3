package com.cmcm.onews.fragment;

class LoadingErrorTask implements Runnable {

    final NewsLiveBlogCommentFragment fragment;

    final int errorCode;

    LoadingErrorTask(NewsLiveBlogCommentFragment fragment, int errorCode) {
        this.fragment = fragment;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // Hides loading first, then passes the error code to onCommentsError unchanged. Each step
        // is null-guarded on its own.
        if (fragment.loadingManager != null) {
            fragment.loadingManager.hide();
        }
        if (fragment.commentsListener != null){
            fragment.commentsListener.onCommentsError(errorCode);
        }
    }
}
