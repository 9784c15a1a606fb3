/*
 * Slides the open CMS top layout along with the list header while the list scrolls. It uses the
 * heights and the bottom offset that the other listeners store on the fragment.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class OpenCmsScrollListener extends RecyclerView.OnScrollListener {
    final NewsOpenCmsFragment fragment;

    OpenCmsScrollListener(NewsOpenCmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();

        // Move the top layout along with the header until it scrolls out of range
        if (null != fragment.mTopLayout && fragment.mHeaderHeight > 0 && fragment.mTopHeight > 0) {
            // While the header bottom is within the top height, the layout shifts up by that
            // amount; for example, bottom 40 gives a translation of -40. Beyond that, the layout
            // collapses.
            if (fragment.bottom <= fragment.mTopHeight) {
                fragment.mTopLayout.setTranslationY(-fragment.bottom);
            } else {
                fragment.mTopLayout.collapse();
            }

            // Past position 1 the translation is reset to 0, whichever branch ran above.
            if (layoutManager.findFirstVisibleItemPosition() > 1) {
                fragment.mTopLayout.setTranslationY(0);
            }
        }
    }
}
