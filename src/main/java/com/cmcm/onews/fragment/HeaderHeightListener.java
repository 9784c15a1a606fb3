/*
 * Stores each height reported by the header widget in mHeaderHeight. OpenCmsScrollListener moves
 * the top layout only once this value is positive.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.OnIntValueListener;

class HeaderHeightListener implements OnIntValueListener{
    final NewsOpenCmsFragment fragment;

    HeaderHeightListener(NewsOpenCmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIntValue(int value) {
        fragment.mHeaderHeight = value;
    }
}
