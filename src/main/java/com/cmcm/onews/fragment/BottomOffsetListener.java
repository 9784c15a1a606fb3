/*
 * Copies each bottom offset reported by the card into the open CMS fragment's bottom field, which
 * OpenCmsScrollListener compares against mTopHeight.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.card.OnBottomChangeListener;

class BottomOffsetListener implements OnBottomChangeListener {
    final NewsOpenCmsFragment fragment;

    BottomOffsetListener(NewsOpenCmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBottomChanged(int value) {
        fragment.bottom = value;
    }
}
