/*
 * Any click on the attached view reloads the result list fragment through its refresh method, with
 * no checks beforehand.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class ResultRefreshClickListener implements View.OnClickListener {
    final NewsResultListFragment fragment;

    ResultRefreshClickListener(NewsResultListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refresh();
    }
}
