/*
 * Runnable that checks the local news list after loading, and does nothing once the fragment
 * reports isFinish. An empty list stops the spinner and ends the refresh. It then shows the
 * no-news state when a network is available. Offline, it switches the flipper to child 2 with the
 * onews__list_wifierror image and stops the footer's loading. A non-empty list is simply shown.
 */
package com.cmcm.onews.fragment;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.util.NetworkUtils;

class LocalEmptyCheckRunnable implements Runnable {
    final NewsLocalListFragment fragment;

    LocalEmptyCheckRunnable(NewsLocalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!this.fragment.isFinish()) {
            if (this.fragment.mAdapter.getItemCount() == 0) {
                this.fragment.mMareria.stopSpinning();
                this.fragment.refreshFinish();
                if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                    this.fragment.mNotifyTextR2.setText(R.string.onews__list_empty_r3);
                    this.fragment.mNotifyError.setImageResource(R.drawable.onews__sdk_no_news);
                    this.fragment.showNoNews();
                    // The online path returns here, so the offline text, image and flipper child
                    // below are never applied over the no-news state.
                    return;
                }
                this.fragment.mNotifyTextR2.setText(R.string.onews__list_empty_r2);
                this.fragment.mNotifyError.setImageResource(R.drawable.onews__list_wifierror);
                this.fragment.mNewsCmView.setDisplayedChild(2);
                this.fragment.mLoadMoreItem.setLoading(false);
                return;
            }
            // This line is reached only when the adapter has items.
            this.fragment.showNewsList();
        }
    }
}
