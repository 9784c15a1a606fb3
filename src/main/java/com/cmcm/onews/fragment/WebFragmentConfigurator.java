package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.ui.FixedWidthFrameLayout;

/**
 * The web fragment is configured only once layout is ready, after the parent's own handling.
 */
class WebFragmentConfigurator extends FixedWidthFrameLayout {
    final NewsOnePageDetailFragment fragment;
    WebFragmentConfigurator(NewsOnePageDetailFragment fragment,Context context){
        super(context);
        this.fragment = fragment;
        // The super constructor ran onLayoutReady before the fragment was set: run it again now.
        onLayoutReady();
    }
    @Override
    protected void onLayoutReady() {
        super.onLayoutReady();
        if (this.fragment != null) {
            this.fragment.configWebFragment();
        }
    }
}
