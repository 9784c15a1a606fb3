package com.cmcm.onews.fragment;

import android.view.View;

/**
 * Forwards every click on its view to the fragment's refresh().
 */
class RefreshClickListener implements View.OnClickListener {

    final NewsListFragment fragment;

    RefreshClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refresh();
    }
}
