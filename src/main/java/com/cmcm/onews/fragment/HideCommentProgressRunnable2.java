/*
 * Hides the fragment's comment progress bar with GONE, so it also stops taking up layout space.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class HideCommentProgressRunnable2 implements Runnable {
    final NewsOnePageVideoFragment fragment;

    HideCommentProgressRunnable2(NewsOnePageVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.commentProgressBar.setVisibility(View.GONE);
    }

}
