/*
 * Decides what the result list fragment shows after a search. If the adapter has items, it shows
 * the news list. If the adapter is empty, it stops the spinner, ends the refresh and shows a
 * notice, reporting the case through reportSearch.
 */
package com.cmcm.onews.fragment;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.util.NetworkUtils;

class EmptyStateUpdater implements Runnable {

    final NewsResultListFragment fragment;

    EmptyStateUpdater(NewsResultListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mAdapter.getItemCount() == 0) {
            fragment.mMareria.stopSpinning();
            fragment.refreshFinish();
            // Online with no items means nothing was found: show child 3 with the empty text and
            // reason 2. Offline shows child 1 with the network error image and reason 3.
            if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                fragment.mNews.setDisplayedChild(3);
                fragment.mNotifyTextR2.setText(R.string.onews__list_empty_r3);
                fragment.mNotifyError.setImageResource(R.drawable.onews__list_no_data);
                fragment.reportSearch((byte)2);
            } else {
                fragment.mNews.setDisplayedChild(1);
                fragment.mNotifyTextR2.setText(R.string.onews__list_empty_r2);
                fragment.mNotifyError.setImageResource(R.drawable.onews__list_wifierror);
                fragment.reportSearch((byte)3);
            }
        } else {
            fragment.showNewsList();
        }
    }
}
