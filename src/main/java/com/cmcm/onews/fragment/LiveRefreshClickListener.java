/*
 * Click listener that calls the live-blog fragment's refresh on every tap, whichever view was
 * clicked.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class LiveRefreshClickListener implements View.OnClickListener {
    final NewsLiveBlogFragment fragment;

    LiveRefreshClickListener(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.refresh();
    }
}
