package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.onews.ui.NewsSearchActivity;

/**
 * Opens the search activity from the fragment's context, then calls reportSearch with code 2.
 */
class SearchClickListener implements View.OnClickListener {

    final NewsListFragment fragment;

    SearchClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NewsSearchActivity.start(fragment.getContext());
        fragment.reportSearch((byte) 2);
    }
}
