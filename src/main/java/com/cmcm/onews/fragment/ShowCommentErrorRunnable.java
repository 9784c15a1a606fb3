package com.cmcm.onews.fragment;

/**
 * Works like the finished case, but passes the error code to the listener.
 */
class ShowCommentErrorRunnable implements Runnable{
    final NewsOnePageDetailFragment fragment;
    final int errorCode;
    ShowCommentErrorRunnable(NewsOnePageDetailFragment fragment, int errorCode){
        this.fragment = fragment;
        this.errorCode = errorCode;
    }
    @Override
    public void run() {
        if(this.fragment.loadingManager != null){
            this.fragment.loadingManager.hide();
        }
        if(this.fragment.commentsListener != null){
            this.fragment.commentsListener.onCommentsError(this.errorCode);
        }
    }
}
