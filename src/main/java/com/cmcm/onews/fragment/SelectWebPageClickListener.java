/*
 * Click listener that switches the detail fragment to its web page, then sends the insta view
 * event and shows its guide, in that order.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class SelectWebPageClickListener implements  View.OnClickListener {
    final NewsOnePageDetailFragment fragment;
    SelectWebPageClickListener(NewsOnePageDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        this.fragment.selectWebPage();
        this.fragment.sendEventInstaView();
        this.fragment.showInstanViewGuide();
    }
}
