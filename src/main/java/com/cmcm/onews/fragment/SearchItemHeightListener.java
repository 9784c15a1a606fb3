package com.cmcm.onews.fragment;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.ui.card.OnSizeChangedListener;

/**
 * On the first size change only, stores the search item's height and smooth-scrolls the list by
 * that height. isScrollHeight stays set afterwards, so later size changes are ignored, and
 * isScroll is set as well.
 */
class SearchItemHeightListener implements OnSizeChangedListener {

    final NewsListFragment fragment;

    SearchItemHeightListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        if (!fragment.isScrollHeight) {
            Logger.w("width=" + width + ",height=" + height);
            fragment.mSearchItemHeight = height;
            fragment.mListRecyclerView.smoothScrollBy(0, height);
            fragment.isScrollHeight = true;
            fragment.isScroll = true;
        }
    }
}
