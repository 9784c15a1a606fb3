/*
 * Stores each reported top layout height in mTopHeight. OpenCmsScrollListener uses this limit to
 * choose between shifting and collapsing.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.OnIntChangeListener;

class TopHeightListener implements OnIntChangeListener {
    final NewsOpenCmsFragment fragment;

    TopHeightListener(NewsOpenCmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIntChange(int height) {
        fragment.mTopHeight = height;
    }
}
