/*
 * Shows the open CMS fragment's error page when its adapter holds no items. It stops the spinner,
 * ends the refresh and switches mOpenCms to child 1.
 */
package com.cmcm.onews.fragment;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.util.NetworkUtils;

class EmptyStateRunnable implements Runnable {
    final NewsOpenCmsFragment fragment;

    EmptyStateRunnable(NewsOpenCmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (0 == fragment.mAdapter.getItemCount()) {
            fragment.mMareria.stopSpinning();
            fragment.refreshFinish();
            fragment.mOpenCms.setDisplayedChild(1);
            // The text and image depend on connectivity: the no-data pair with a network, and the
            // network-error pair without one.
            if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                fragment.mErrorR2.setText(R.string.onews__list_empty_r3);
                fragment.mError.setImageResource(R.drawable.onews__list_no_data);
            } else {
                fragment.mErrorR2.setText(R.string.onews__list_empty_r2);
                fragment.mError.setImageResource(R.drawable.onews__list_wifierror);
            }
        }
    }
}
