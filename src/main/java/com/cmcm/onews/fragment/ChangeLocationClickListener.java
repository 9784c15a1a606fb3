/*
 * Click listener that calls the local news fragment's startToChangeLocation on any tap, whichever
 * view was clicked.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class ChangeLocationClickListener implements View.OnClickListener {
    final NewsLocalListFragment fragment;

    ChangeLocationClickListener(NewsLocalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.startToChangeLocation();
    }
}
