package com.cmcm.onews.fragment;

/**
 * Works like the finished case, but passes position to the listener as the error type.
 */
class ShowCommentErrorRunnable implements Runnable{
    final NewsOnePageDetailFragment fragment;
    final int position;
    ShowCommentErrorRunnable(NewsOnePageDetailFragment fragment, int position){
        this.fragment = fragment;
        this.position = position;
    }
    @Override
    public void run() {
        if(this.fragment.loadingManager != null){
            this.fragment.loadingManager.hide();
        }
        if(this.fragment.commentsListener != null){
            this.fragment.commentsListener.onCommentsError(this.position);
        }
    }
}
