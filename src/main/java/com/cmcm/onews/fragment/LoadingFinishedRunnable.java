/*
 * Ends comment loading: hides the loading manager and tells the comments listener loading
 * finished, skipping whichever of the two is not set.
 */
package com.cmcm.onews.fragment;

class LoadingFinishedRunnable implements Runnable{
    final NewsOnePageDetailFragment fragment;
    LoadingFinishedRunnable(NewsOnePageDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        if(this.fragment.loadingManager != null){
            this.fragment.loadingManager.hide();
        }
        if(this.fragment.commentsListener != null){
            this.fragment.commentsListener.onCommentsLoaded();
        }
        
    }
}
