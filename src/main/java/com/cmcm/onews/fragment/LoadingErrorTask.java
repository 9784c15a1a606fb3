package com.cmcm.onews.fragment;

class LoadingErrorTask implements Runnable {

    final NewsLiveBlogCommentFragment fragment;

    final int position;

    LoadingErrorTask(NewsLiveBlogCommentFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // Hides loading first, then passes position to onLoadError unchanged. Each step is
        // null-guarded on its own.
        if (fragment.loadingManager != null) {
            fragment.loadingManager.hide();
        }
        if (fragment.commentsListener != null){
            fragment.commentsListener.onCommentsError(position);
        }
    }
}
