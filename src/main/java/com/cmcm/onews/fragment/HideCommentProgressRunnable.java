/*
 * Hides the fragment's comment progress bar with GONE, which also frees its layout space; the bar
 * must already exist when this runs.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class HideCommentProgressRunnable implements Runnable{
    final NewsOnePageDetailFragment fragment;
    HideCommentProgressRunnable(NewsOnePageDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        this.fragment.commentProgressBar.setVisibility(View.GONE);
        
    }
}
