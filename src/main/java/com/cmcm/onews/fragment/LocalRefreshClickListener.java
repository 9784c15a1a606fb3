/*
 * Click listener that calls the local news fragment's refresh on every tap, whichever view was
 * clicked.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class LocalRefreshClickListener implements View.OnClickListener {
    final NewsLocalListFragment fragment;

    LocalRefreshClickListener(NewsLocalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.refresh();
    }
}
