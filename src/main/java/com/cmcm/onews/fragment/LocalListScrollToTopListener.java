/*
 * Expire listener for the local list. When it fires, it reports with value 0, jumps the list to
 * its first item and starts an upward pull-to-refresh.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.card.ExpireListener;
import com.cmcm.onews.ui.widget.ScrollDirection;

class LocalListScrollToTopListener implements ExpireListener{
    final NewsLocalListFragment fragment;
    LocalListScrollToTopListener(NewsLocalListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onExpire() {
        this.fragment.reportSeptalline(0);
        // The list is moved to the top before refreshTo runs.
        this.fragment.mListRecyclerView.scrollToPosition(0);
        this.fragment.mCmPullToFreshView.refreshTo(ScrollDirection.UP);
        
    }
}
