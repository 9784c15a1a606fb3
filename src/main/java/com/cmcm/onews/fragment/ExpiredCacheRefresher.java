/*
 * Checks the stored response header for the fragment's scenario. When the cached list is stale, it
 * scrolls the list to the top and starts an upward pull refresh. A missing header does nothing.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.storage.ConfigStorage;
import com.cmcm.onews.ui.widget.ScrollDirection;

class ExpiredCacheRefresher implements Runnable {

    final NewsListFragment fragment;

    ExpiredCacheRefresher(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        ResponseHeader header= ConfigStorage.getInstance().forScenario(fragment.mScenario);
        if (header != null) {
            long timestamp = header.getTimestamp();

            long currentTime = System.currentTimeMillis();

            long timeInterval = currentTime - timestamp;
            // refresh when the cached list is older than three hours
            if ( timestamp > 0L  && timeInterval > 10800000L){
                fragment.mListRecyclerView.scrollToPosition(0);
                fragment.mCmPullToFreshView.refreshTo(ScrollDirection.UP);
            }
        }

    }
}
